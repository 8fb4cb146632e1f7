/*
 * Click listener that ends the ActivityPracticeShow it was built with by calling finish on each
 * click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PracticeShowFinishClickListener implements View.OnClickListener {

    private final ActivityPracticeShow activity;

    PracticeShowFinishClickListener(ActivityPracticeShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
