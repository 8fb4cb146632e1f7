package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

class MainAlertDismissListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainAlertDismissListener(ActivityMain activitymain, Dialog dialog1) {
        activity = activitymain;
        dialog = dialog1;
    }
    
    /**
     * Closes only this dialog. No state is saved, unlike MainHelpDismissListener.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
