/*
 * Runnable that calls ActivityMain.updateNews on whatever thread or handler runs it, and keeps no
 * other state.
 */
package ir.evtenix.app.webarts.hamrahpay;

class MainRefreshRunnable implements Runnable {

    private final ActivityMain activity;

    MainRefreshRunnable(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateNews();
    }

}
