package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class MainHelpDismissListener implements android.view.View.OnClickListener {
    final ActivityMain activity;
    private final Dialog dialog;
    
    MainHelpDismissListener(ActivityMain activitymain, Dialog dialog1) {
        activity = activitymain;
        dialog = dialog1;
    }
    
    /**
     * Stores Help=true in the private MyData preferences. commit() writes synchronously before the
     * dialog closes.
     */
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyData", 0).edit();
        editor.putBoolean("Help", true);
        editor.commit();
        dialog.dismiss();
    }
}
