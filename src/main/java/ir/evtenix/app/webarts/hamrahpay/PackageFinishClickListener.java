/*
 * Click listener that ends the ActivityPackage it was built with by calling finish on each click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageFinishClickListener implements View.OnClickListener {

    private final ActivityPackage activity;

    PackageFinishClickListener(ActivityPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
