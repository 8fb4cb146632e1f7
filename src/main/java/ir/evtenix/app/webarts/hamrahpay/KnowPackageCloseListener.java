package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

/**
 * Click handler that finishes the ActivityKnowPackage instance it holds, closing that screen when
 * the view is tapped.
 */
class KnowPackageCloseListener implements View.OnClickListener {
    final ActivityKnowPackage activity;
    
    KnowPackageCloseListener(ActivityKnowPackage activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
