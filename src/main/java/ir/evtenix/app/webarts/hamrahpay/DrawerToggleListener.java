package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {

    final ActivityProShow activity;

	private final DrawerLayout drawer;

    DrawerToggleListener(ActivityProShow activity, DrawerLayout drawer)
    {
        this.activity = activity;
        this.drawer = drawer;
    }
    
		/**
		 * Calls drawer.closeDrawers() when drawer.isDrawerOpen(Gravity.LEFT) is true, otherwise
		 * drawer.openDrawer(Gravity.LEFT).
		 * Both branches use the left edge.
		 */
		public void onClick(View v) {
			if (drawer.isDrawerOpen(Gravity.LEFT))
				drawer.closeDrawers();
			else
				drawer.openDrawer(Gravity.LEFT);
		}
	}
