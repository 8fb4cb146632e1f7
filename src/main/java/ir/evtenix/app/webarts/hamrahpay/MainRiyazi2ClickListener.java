/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 1, 1 and "riyazi2".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainRiyazi2ClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainRiyazi2ClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(1, 1, "riyazi2");
    }

}
