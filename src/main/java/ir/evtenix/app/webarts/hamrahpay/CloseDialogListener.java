/*
 * Click handler that dismisses the dialog given at construction; TimeOffTask attaches it to the
 * close image, and the stored task is not read by onClick.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final TimeOffTask task;
    private final Dialog dialog;
    
    CloseDialogListener(TimeOffTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}
