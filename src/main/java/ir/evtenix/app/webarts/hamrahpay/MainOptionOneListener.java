package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainOptionOneListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    
    MainOptionOneListener(ActivityMain activitymain) {
        activity = activitymain;
    }
    
    /**
     * Shares first argument 3 with the other option listeners. Only the second argument and name
     * differ.
     */
    public void onClick(View view) {
        activity.openBook(3, 1, "ensani2");
    }
}
