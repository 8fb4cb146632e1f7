/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 2, 2 and "tajrobi3".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainTajrobi3ClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainTajrobi3ClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(2, 2, "tajrobi3");
    }

}
