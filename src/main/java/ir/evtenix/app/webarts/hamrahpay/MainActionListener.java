package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainActionListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    
    MainActionListener(ActivityMain activitymain) {
        activity = activitymain;
    }
    
    /**
     * Delegates to the activity's exit dialog.
     */
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
