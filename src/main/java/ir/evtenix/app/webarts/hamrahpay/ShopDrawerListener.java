/*
 * Toggles the left navigation drawer of the shop screen from a button click, keeping the
 * ActivityShop alongside the drawer it controls.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class ShopDrawerListener implements View.OnClickListener {

    final ActivityShop activity;
    private final DrawerLayout drawer;

    ShopDrawerListener(ActivityShop activity, DrawerLayout drawer)
    {
        this.activity = activity;
        this.drawer = drawer;
    }

    /**
     * Chooses drawer.closeDrawers() or drawer.openDrawer(Gravity.LEFT) from drawer.isDrawerOpen(Gravity.LEFT), matching the other
     * screens' drawer buttons.
     */
    public void onClick(View v) {
        // closeDrawers closes all open drawers, so any drawer on another edge also closes on this
        // branch.
        if (drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawers();
        else
            drawer.openDrawer(Gravity.LEFT);
    }
}
