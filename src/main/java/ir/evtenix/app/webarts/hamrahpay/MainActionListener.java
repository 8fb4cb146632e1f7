package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

/**
 * Click handler that passes the tap to ActivityMain.showExitDialog, so all of the dialog's logic
 * stays in the activity.
 */
class MainActionListener implements View.OnClickListener {
    final ActivityMain activity;
    
    MainActionListener(ActivityMain activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
