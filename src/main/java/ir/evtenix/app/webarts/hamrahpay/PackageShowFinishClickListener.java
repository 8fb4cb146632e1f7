/*
 * Click listener that ends the ActivityPackageShow it was built with by calling finish on each
 * click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageShowFinishClickListener implements View.OnClickListener {

    private final ActivityPackageShow activity;

    PackageShowFinishClickListener(ActivityPackageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
