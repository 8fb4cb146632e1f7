/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 2, 1 and "tajrobi2".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainTajrobi2ClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainTajrobi2ClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(2, 1, "tajrobi2");
    }

}
