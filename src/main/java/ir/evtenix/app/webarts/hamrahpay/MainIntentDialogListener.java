package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Click handler that launches the intent given at construction from the main activity, then
 * dismisses the dialog; dismissal only follows once startActivity has returned.
 */
class MainIntentDialogListener implements View.OnClickListener {
    final ActivityMain activity;
    private final Intent intent;
    private final Dialog dialog;
    
    MainIntentDialogListener(ActivityMain activity, Intent intent, Dialog dialog) {
        this.activity = activity;
        this.intent = intent;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
