/*
 * Runs the whole app once inside Robolectric against a local AppServer, then dumps the main screen
 * as text and as a PNG. The static server URLs are set before any activity starts, because the app
 * reads them from shared statics. The main looper is paused, so time is moved on by hand. First
 * the splash delay passes, so the startup activity queues its next screen. Then, after polling for
 * the news list, four more seconds let posted work run before the screen is captured.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.AppServer;

/**
 * The start command (see README): starts the server stand-in, points the app at it, launches the launcher
 * activity in Robolectric, lets the splash and the news delay pass, then prints what the main screen shows
 * and writes it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer(new File("stubs/standin/data"));
        // Chained assignment: serverUrl and ftpPath both get the same base URL.
        HamrahPayApp.serverUrl = HamrahPayApp.ftpPath = server.url();
        NetworkChecker.paymentUrl = server.paymentUrl();

        Activity startup = Robolectric.buildActivity(ActivityStartup.class).setup().get();
        // idleFor moves the paused looper's clock forward and runs the delayed posts that fall
        // due, such as the splash timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActivityStartup.SPLASH_MILLIS));
        Intent next = shadowOf(startup).getNextStartedActivity();
        // Built from the captured intent, so the main activity sees the extras the startup screen
        // put on it.
        Activity main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        // Polls for at most 100 × 50 ms = 5 s. A real sleep is needed because the news loads on
        // another thread. If the list is still null after that, the loop ends without failing.
        for (int i = 0; i < 100 && HamrahPayApp.newsList == null; i++) {
            Thread.sleep(50);
        }
        // Runs everything that background work posted to the main thread meanwhile, including
        // delayed posts within the next 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen (server stand-in at " + server.url() + "):");
        print(screen);
        // Uses the sizes that layout during setup gave the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        server.stop();
    }

    /**
     * Depth-first walk that prints every non-empty TextView. A view that is invisible or gone
     * hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
