/*
 * Finishes the ActivityProShow instance it was built with when the attached view is clicked.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ActivityProShow activity;

    CloseClickListener(ActivityProShow activity)
    {
        this.activity = activity;
    }
    
		public void onClick(View v) {
			activity.finish();
		}

	}
