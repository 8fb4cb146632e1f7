/*
 * Launcher screen that shows its layout and, after SPLASH_MILLIS, runs StartupRunnable on the main
 * handler.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: a short splash, then StartupRunnable opens the main screen.
 */
public class ActivityStartup extends Activity {

    /**
     * In milliseconds, so the splash lasts two seconds.
     */
    static final long SPLASH_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_startup);
        // mainHandler is set in HamrahPayApp.onCreate, which runs before any activity is created.
        HamrahPayApp.mainHandler.postDelayed(new StartupRunnable(this), SPLASH_MILLIS);
    }
}
