/*
 * Click listener for ActivityPackageShow that toggles the left drawer of the given DrawerLayout.
 * An open left drawer is closed, otherwise the left drawer is opened.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class PackageShowDrawerClickListener implements View.OnClickListener {

    private final ActivityPackageShow activity;
    private final DrawerLayout drawer;

    PackageShowDrawerClickListener(ActivityPackageShow activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            // closeDrawers closes every open drawer, not only the left one.
            drawer.closeDrawers();
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }

}
