/*
 * Finishes the ActivitySentBill instance it was built with when the attached view is clicked.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class SentBillCloseListener implements View.OnClickListener {

    final ActivitySentBill activity;

    SentBillCloseListener(ActivitySentBill activity)
    {
        this.activity = activity;
    }
    
 		public void onClick(View v) {
			activity.finish();
		}

    	
    	
    	}
