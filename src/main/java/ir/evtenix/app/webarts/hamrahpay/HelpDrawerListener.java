package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Menu button handler. It closes the drawers when the left drawer is open, otherwise opens it.
 */
class HelpDrawerListener implements android.view.View.OnClickListener {
    final ActivityHelp activity;
    private final DrawerLayout drawer;
    
    HelpDrawerListener(ActivityHelp activityhelp, DrawerLayout drawerlayout) {
        activity = activityhelp;
        drawer = drawerlayout;
    }
    
    public void onClick(View view) {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
            return;
        } else {
            drawer.openDrawer(Gravity.LEFT);
            return;
        }
    }
}
