package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainOptionOneListener implements View.OnClickListener {
    final ActivityMain activity;
    
    MainOptionOneListener(ActivityMain activity) {
        this.activity = activity;
    }
    
    /**
     * Shares first argument 3 with the other option listeners. Only the second argument and name
     * differ.
     */
    public void onClick(View view) {
        activity.openBook(3, 1, "ensani2");
    }
}
