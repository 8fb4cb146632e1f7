/*
 * Click listener that ends the ActivityBook it was built with by calling finish on each click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class BookFinishClickListener implements View.OnClickListener {

    private final ActivityBook activity;

    BookFinishClickListener(ActivityBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
