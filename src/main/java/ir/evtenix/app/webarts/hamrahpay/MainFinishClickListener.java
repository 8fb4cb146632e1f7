/*
 * Click listener that ends the ActivityMain it was built with by calling finish on each click.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainFinishClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainFinishClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
