package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Menu button handler that toggles the drawer.
 */
class BuyOfflineDrawerListener implements android.view.View.OnClickListener {
    final ActivityBuyOffline activity;
    private final DrawerLayout drawer;
    
    BuyOfflineDrawerListener(ActivityBuyOffline activitybuyoffline, DrawerLayout drawerlayout) {
        activity = activitybuyoffline;
        drawer = drawerlayout;
    }
    
    /**
     * Branches on d(3): true calls b(), otherwise c(3). Keep the argument 3 the same in both
     * calls.
     */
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
