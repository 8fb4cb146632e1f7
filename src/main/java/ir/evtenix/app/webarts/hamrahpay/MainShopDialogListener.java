package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens ActivityShop from the main activity and then dismisses the dialog
 * passed in, so that dialog is gone when the user comes back.
 */
class MainShopDialogListener implements View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainShopDialogListener(ActivityMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityShop.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
