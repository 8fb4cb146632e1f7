package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

class MainTipDismissListener implements View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainTipDismissListener(ActivityMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    /**
     * Closes only this dialog. No state is saved here.
     */
    public void onClick(View view) {
        dialog.dismiss();
    }
}
