package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageShowPreviousClickListener implements View.OnClickListener {

    /**
     * The screen whose goPrevious runs on every click.
     */
    private final ActivityPackageShow activity;

    PackageShowPreviousClickListener(ActivityPackageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Click handler that ignores the clicked view and always calls goPrevious on the package
        // screen.
        activity.goPrevious();
    }

}
