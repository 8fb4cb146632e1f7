package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Menu button handler. It branches on d(3), calling b() if true and otherwise c(3).
 */
class KnowPackageDrawerListener implements android.view.View.OnClickListener {
    final ActivityKnowPackage activity;
    private final DrawerLayout drawer;
    
    KnowPackageDrawerListener(ActivityKnowPackage activityknowpackage, DrawerLayout drawerlayout) {
        activity = activityknowpackage;
        drawer = drawerlayout;
    }
    
    public void onClick(View view) {
        if (drawer.d(3)) {
            drawer.b();
            return;
        } else {
            drawer.c(3);
            return;
        }
    }
}
