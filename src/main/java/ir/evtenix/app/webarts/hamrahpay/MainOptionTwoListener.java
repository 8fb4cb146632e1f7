package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainOptionTwoListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    
    MainOptionTwoListener(ActivityMain activitymain) {
        activity = activitymain;
    }
    
    /**
     * Shares first argument 3 with the other option listeners. Only the second argument and name
     * differ.
     */
    public void onClick(View view) {
        activity.openBook(3, 2, "ensani3");
    }
}
