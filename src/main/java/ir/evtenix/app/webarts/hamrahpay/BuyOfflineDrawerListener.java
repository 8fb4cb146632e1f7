package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Menu button handler that toggles the drawer.
 */
class BuyOfflineDrawerListener implements View.OnClickListener {
    final ActivityBuyOffline activity;
    private final DrawerLayout drawer;
    
    BuyOfflineDrawerListener(ActivityBuyOffline activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }
    
    /**
     * Closes the drawers when the left drawer is open, otherwise opens it. Keep the edge the same in
     * both calls.
     */
    public void onClick(View view) {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }
}
