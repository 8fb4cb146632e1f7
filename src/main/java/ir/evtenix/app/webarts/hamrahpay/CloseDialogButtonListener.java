package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss button handler. It only dismisses this dialog.
 */
class CloseDialogButtonListener implements android.view.View.OnClickListener {
    final TimeOffTask task;
    private final Dialog dialog;
    
    CloseDialogButtonListener(TimeOffTask timeofftask, Dialog dialog1) {
        task = timeofftask;
        dialog = dialog1;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}
