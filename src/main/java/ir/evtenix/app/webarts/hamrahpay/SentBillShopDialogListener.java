/*
 * On a dialog button press, clears the sent-bill pay code field, opens ActivityShop and then
 * dismisses the dialog.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.DialogInterface;
import android.content.Intent;

class SentBillShopDialogListener implements DialogInterface.OnClickListener {

    final ActivitySentBill activity;

    SentBillShopDialogListener(ActivitySentBill activity)
    {
        this.activity = activity;
    }
    
public void onClick(DialogInterface dialog, int which) {
				
			// The field is cleared before leaving, so it shows empty on return to this screen.
			activity.payCodeEdit.setText("");
			Intent intent = new Intent(activity, ActivityShop.class);
			activity.startActivity(intent);
			dialog.dismiss();
		}
    	
    	}
