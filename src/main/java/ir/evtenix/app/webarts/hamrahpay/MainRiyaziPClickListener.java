/*
 * Click listener that calls ActivityMain.openBook with the fixed arguments 1, 3 and "riyazip".
 * Sibling listeners differ only in these values.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainRiyaziPClickListener implements View.OnClickListener {

    private final ActivityMain activity;

    MainRiyaziPClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBook(1, 3, "riyazip");
    }

}
