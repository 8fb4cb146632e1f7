/*
 * Click handler that ignores the clicked view and always calls the main activity's openBook with
 * the fixed arguments 3, 3 and "ensanip".
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;

class MainEnsaniPClickListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime, so the activity stays reachable as long as the view keeps
     * this listener.
     */
    final ActivityMain activity;
    
    MainEnsaniPClickListener(ActivityMain activity) {
        this.activity = activity;
    }
    
    /**
     * Shares first argument 3 with the other Ensani listeners. Only the second argument and name
     * differ.
     */
    public void onClick(View view) {
        activity.openBook(3, 3, "ensanip");
    }
}
