/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 2, 3 and "tajrobip".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainTajrobiPClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainTajrobiPClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(2, 3, "tajrobip");
    }

}
