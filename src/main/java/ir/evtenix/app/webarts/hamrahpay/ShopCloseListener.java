/*
 * Finishes the ActivityShop instance it was built with when the attached view is clicked.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class ShopCloseListener implements View.OnClickListener {

    final ActivityShop activity;

    ShopCloseListener(ActivityShop activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        
        activity.finish();
        
    }
}
