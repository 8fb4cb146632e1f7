package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Menu button handler. It branches on d(3), calling b() if true and otherwise c(3).
 */
class ChapterDrawerListener implements android.view.View.OnClickListener {
    final ActivityChapter activity;
    private final DrawerLayout drawer;
    
    ChapterDrawerListener(ActivityChapter activitychapter, DrawerLayout drawerlayout) {
        activity = activitychapter;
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
