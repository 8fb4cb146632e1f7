package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Menu button handler. It branches on d(3), calling b() if true and otherwise c(3).
 */
class HelpDrawerListener implements android.view.View.OnClickListener {
    final ActivityHelp activity;
    private final DrawerLayout drawer;
    
    HelpDrawerListener(ActivityHelp activityhelp, DrawerLayout drawerlayout) {
        activity = activityhelp;
        drawer = drawerlayout;
    }
    
    public void onClick(View view) {
        if (drawer.d(3)) {
            drawer.b();
            return;
        } else {
            drawer.c(3);
            return;
        }
    }
}
