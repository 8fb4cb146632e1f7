/*
 * Toggles the left drawer of the sent-bill screen: an open left drawer closes, otherwise the left
 * drawer opens.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class SentBillDrawerListener implements View.OnClickListener {

    final ActivitySentBill activity;
	private final DrawerLayout drawer;

    SentBillDrawerListener(ActivitySentBill activity, DrawerLayout drawer)
    {
        this.activity = activity;
		this.drawer = drawer;
    }
 		public void onClick(View v) {
			// closeDrawers shuts every open drawer, not only the left one.
			if (drawer.isDrawerOpen(Gravity.LEFT))
				drawer.closeDrawers();
			else
				drawer.openDrawer(Gravity.LEFT);
		}

    	
    	}
