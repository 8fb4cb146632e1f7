/*
 * Click handler that dismisses the dialog passed in at construction; TimeOffTask attaches it to
 * the dialog's button, and onClick never reads the stored task.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

class CloseDialogButtonListener implements View.OnClickListener {
    final TimeOffTask task;
    private final Dialog dialog;
    
    CloseDialogButtonListener(TimeOffTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}
