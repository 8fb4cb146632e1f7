/*
 * Click handler that finishes the ActivityHelp instance it was created for, closing that screen.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
    final ActivityHelp activity;
    
    HelpCloseListener(ActivityHelp activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
