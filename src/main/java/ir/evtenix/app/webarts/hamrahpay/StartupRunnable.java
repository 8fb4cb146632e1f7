/*
 * Leaves the startup screen by starting ActivityMain and then finishing ActivityStartup, so
 * pressing back does not return to it.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;

class StartupRunnable implements Runnable {

    final ActivityStartup activity;

    StartupRunnable(ActivityStartup activity)
    {
        this.activity = activity;
    }
    
    public void run() {
        Intent intent = new Intent(activity, ActivityMain.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
