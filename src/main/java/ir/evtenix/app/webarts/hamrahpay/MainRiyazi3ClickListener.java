/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 1, 2 and "riyazi3".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainRiyazi3ClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainRiyazi3ClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(1, 2, "riyazi3");
    }

}
