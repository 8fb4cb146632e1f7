/*
 * Click listener that ends the ActivityPracticeList it was built with by calling finish on each
 * click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class PracticeListFinishClickListener implements View.OnClickListener {

    private final ActivityPracticeList activity;

    PracticeListFinishClickListener(ActivityPracticeList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
