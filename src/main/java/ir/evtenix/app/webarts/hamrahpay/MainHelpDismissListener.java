package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click handler that stores Help as true in the private MyData preferences, a flag that survives
 * restarts, and then dismisses the dialog it was given.
 */
class MainHelpDismissListener implements View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainHelpDismissListener(ActivityMain activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyData", Context.MODE_PRIVATE).edit();
        editor.putBoolean("Help", true);
        // commit writes synchronously on the UI thread, so the flag is saved before the dialog
        // closes.
        editor.commit();
        dialog.dismiss();
    }
}
