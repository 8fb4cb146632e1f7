/*
 * Click handler that closes the ActivityBuyOffline it was built with by calling finish on it when
 * the bound view is tapped.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class BuyOfflineCloseListener implements View.OnClickListener {

    final ActivityBuyOffline activity;
    BuyOfflineCloseListener(ActivityBuyOffline activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
