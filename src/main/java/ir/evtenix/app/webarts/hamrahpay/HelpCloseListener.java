package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

/**
 * Close handler that finishes the help activity.
 */
class HelpCloseListener implements android.view.View.OnClickListener {
    final ActivityHelp activity;
    
    HelpCloseListener(ActivityHelp activityhelp) {
        activity = activityhelp;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
