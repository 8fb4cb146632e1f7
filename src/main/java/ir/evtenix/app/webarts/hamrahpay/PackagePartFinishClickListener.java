/*
 * Click listener that ends the ActivityPackagePart it was built with by calling finish on each
 * click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackagePartFinishClickListener implements View.OnClickListener {

    private final ActivityPackagePart activity;

    PackagePartFinishClickListener(ActivityPackagePart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
