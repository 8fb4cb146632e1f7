/*
 * Base class for the app tests. Before each test it starts an AppServer, points the app's static
 * URLs at it and resets shared statics, because static fields can keep values from an earlier test
 * in the same run. The helpers drive Robolectric's paused main looper by hand. open pops the app's
 * last started intent and builds that activity, so tests follow screens in the order the app
 * starts them. The server is stopped after each test.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.AppServer;

/**
 * Starts the server stand-in for each test and points the app at it, as the start command does; the
 * app's shared state is reset, as a fresh start of the app would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, reading its data from the stubs directory.
        server = new AppServer(new File("stubs/standin/data"));
        HamrahPayApp.serverUrl = HamrahPayApp.ftpPath = server.url();
        NetworkChecker.paymentUrl = server.paymentUrl();
        // Cleared so that code and tests waiting for the news list do not see a list left by an
        // earlier test.
        HamrahPayApp.newsList = null;
        HamrahPayApp.databaseName = "AllDB";
        // Storage counts as mounted unless a test unmounts it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, download ids start at 1: the app reads an id of 0 as "not downloaded by the app".
        RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class).enqueue(new DownloadManager.Request(Uri.parse(server.url())));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the launcher, past the splash, to the main screen. */
    protected ActivityMain startApp() {
        Activity startup = Robolectric.buildActivity(ActivityStartup.class).setup().get();
        // Moves past the splash delay, so the startup screen starts the next activity and
        // finishes.
        idle(ActivityStartup.SPLASH_MILLIS);
        assertTrue(startup.isFinishing());
        return open(ActivityMain.class);
    }

    /** The activity the app asked to start last, created and resumed as the system would. */
    protected static <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each open uses up one
        // start. Checking the class name catches a screen started out of order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume; building from the captured intent keeps its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background work (a request to the stand-in), then runs what it posted. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 × 25 ms, about 5 s. Each pass idles the main looper so results posted by
        // background tasks, such as onPostExecute, get to run; a condition that is already true
        // ends the loop before any sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkChecker.isConnected answer false and getNetworkType
        // answer "NONE".
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Opens and closes the side menu with its icon; the drawer slides as it does when drawn. */
    protected static void toggleDrawer(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first click must open the drawer and the second must close it.
        for (boolean open : new boolean[] {true, false}) {
            activity.findViewById(R.id.imgSideMenu).performClick();
            idle(1000);
            // The settle step normally runs while drawing. Nothing is drawn here, so computeScroll
            // is called by hand, and idle(0) then runs what it posted.
            drawer.computeScroll();
            idle(0);
            assertEquals(open, drawer.isDrawerOpen(Gravity.LEFT));
        }
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        // The cast throws if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
