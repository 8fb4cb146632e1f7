package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageShowNextClickListener implements View.OnClickListener {

    /**
     * The screen whose goNext runs on every click.
     */
    private final ActivityPackageShow activity;

    PackageShowNextClickListener(ActivityPackageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Click handler that ignores the clicked view and always calls goNext on the package
        // screen.
        activity.goNext();
    }

}
