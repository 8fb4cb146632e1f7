package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Menu button handler. It closes the drawers when the left drawer is open, otherwise opens it.
 */
class HelpDrawerListener implements View.OnClickListener {
    final ActivityHelp activity;
    private final DrawerLayout drawer;
    
    HelpDrawerListener(ActivityHelp activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }
    
    public void onClick(View view) {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }
}
