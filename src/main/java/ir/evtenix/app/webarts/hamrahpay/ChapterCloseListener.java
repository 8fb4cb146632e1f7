/*
 * Click handler that finishes the ActivityChapter it holds, closing that screen when the view is
 * tapped.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class ChapterCloseListener implements View.OnClickListener {
    final ActivityChapter activity;
    
    ChapterCloseListener(ActivityChapter activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
