package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PackageShowClickListener implements View.OnClickListener {

    private final ActivityPackageShow activity;

    PackageShowClickListener(ActivityPackageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goNext();
    }

}
