package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainIntentDialogListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    private final Intent intent;
    private final Dialog dialog;
    
    MainIntentDialogListener(ActivityMain activitymain, Intent intent1, Dialog dialog1) {
        activity = activitymain;
        intent = intent1;
        dialog = dialog1;
    }
    
    /**
     * Launches the intent exactly as its creator built it, then closes the dialog.
     */
    public void onClick(View view) {
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
