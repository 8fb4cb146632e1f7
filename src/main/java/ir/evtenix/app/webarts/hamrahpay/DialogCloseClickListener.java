/*
 * Keeps the dialog it was built for; onClick dismisses that dialog whatever view was clicked.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon of the shop's offline dialog. It only dismisses the dialog.
 */
class DialogCloseClickListener implements View.OnClickListener {
    final Tab2 activity;
    private final Dialog dialog;

    DialogCloseClickListener(Tab2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
