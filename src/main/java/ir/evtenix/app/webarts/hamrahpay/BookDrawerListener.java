/*
 * Toggles the left navigation drawer of the book screen from a button click, keeping the
 * ActivityBook alongside the drawer it controls.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class BookDrawerListener implements View.OnClickListener {

    final ActivityBook activity;
private final DrawerLayout drawer;
    BookDrawerListener(ActivityBook activity, DrawerLayout drawer)
    {
        this.activity = activity;
        this.drawer = drawer;
    }
    
    /**
     * Same left-edge toggle as the other screens: drawer.closeDrawers() when
     * drawer.isDrawerOpen(Gravity.LEFT) holds, else drawer.openDrawer(Gravity.LEFT).
     */
    public void onClick(View v) {
        // closeDrawers closes every open drawer, so a drawer on another edge would close on this
        // branch too.
        if(drawer.isDrawerOpen(Gravity.LEFT))
            drawer.closeDrawers();
        else
            drawer.openDrawer(Gravity.LEFT);
    }
}
