/*
 * Keeps the dialog given at construction, so each click dismisses that same dialog regardless of
 * the view.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss button of the shop's offline dialog. It only dismisses the dialog.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final Tab2 activity;
    private final Dialog dialog;

    DialogDismissClickListener(Tab2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
