package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

/**
 * Close handler that finishes the know-package activity.
 */
class KnowPackageCloseListener implements android.view.View.OnClickListener {
    final ActivityKnowPackage activity;
    
    KnowPackageCloseListener(ActivityKnowPackage activityknowpackage) {
        activity = activityknowpackage;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
