/*
 * On any dialog button it is attached to, starts ActivityMain from the sent-bill screen; the which
 * argument is not read, and the sent-bill activity stays on the stack.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.DialogInterface;
import android.content.Intent;

class SentBillMainDialogListener implements DialogInterface.OnClickListener {

    final ActivitySentBill activity;

    SentBillMainDialogListener(ActivitySentBill activity)
    {
        this.activity = activity;
    }
    
 		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(activity, ActivityMain.class);
			activity.startActivity(intent);
		}
    	
    	
    	}
