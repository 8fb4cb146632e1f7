/*
 * Re-runs ActivitySentBill.sendBill on the same activity when the retry view is clicked.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class SentBillRetryListener implements View.OnClickListener {

    final ActivitySentBill activity;

    SentBillRetryListener(ActivitySentBill activity)
    {
        this.activity = activity;
    }
    
 		public void onClick(View v) {

			activity.sendBill();
			
		}
    	
    	
    	}
