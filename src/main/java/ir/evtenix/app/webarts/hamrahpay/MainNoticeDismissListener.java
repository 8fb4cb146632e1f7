/*
 * Click handler that only dismisses the dialog given at construction; the stored ActivityMain
 * field is not used by onClick.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

class MainNoticeDismissListener implements View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainNoticeDismissListener(ActivityMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}
