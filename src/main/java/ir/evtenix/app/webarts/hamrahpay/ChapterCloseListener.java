package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

/**
 * Close handler that finishes the chapter activity.
 */
class ChapterCloseListener implements android.view.View.OnClickListener {
    final ActivityChapter activity;
    
    ChapterCloseListener(ActivityChapter activitychapter) {
        activity = activitychapter;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
