package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageShowRefreshClickListener implements View.OnClickListener {

    private final ActivityPackageShow activity;

    PackageShowRefreshClickListener(ActivityPackageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goPrevious();
    }

}
