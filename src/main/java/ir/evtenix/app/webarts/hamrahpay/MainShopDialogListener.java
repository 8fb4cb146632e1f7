package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainShopDialogListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainShopDialogListener(ActivityMain activitymain, Dialog dialog1) {
        activity = activitymain;
        dialog = dialog1;
    }
    
    /**
     * Starts the shop screen first, then closes the dialog.
     */
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityShop.class);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
