/*
 * Checks the app start and its welcome dialog, the exit dialog reached by the back key or the
 * close icon, and the drawer menu rows. The welcome dialog's two buttons differ in whether they
 * store the "Help" flag in the "MyData" preferences. That flag decides whether later starts show
 * the dialog, so the order of starts in that test matters. Menu rows either open an info screen
 * that is then closed with its back icon, or fire an intent or dialog that is read from the
 * shadows.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the welcome and exit dialogs, the drawer and its menu rows. */
public class StartAndMenuTest extends AppTestBase {

    private static boolean helpSeen() {
        // Reads the flag that the welcome dialog's close-help button stores; it defaults to false
        // when the flag has never been written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyData", 0).getBoolean("Help", false);
    }

    @Test
    public void welcomeShowsUntilHelpIsClosed() {
        startApp();
        Dialog welcome = latestDialog();
        assertTrue(welcome.isShowing());
        // This button only closes the dialog and leaves the flag unset, so the next start shows
        // the welcome again.
        welcome.findViewById(R.id.btnaftersee).performClick();
        assertFalse(welcome.isShowing());
        assertFalse(helpSeen());

        startApp();
        welcome = latestDialog();
        welcome.findViewById(R.id.btnclosehelp).performClick();
        assertFalse(welcome.isShowing());
        assertTrue(helpSeen());

        startApp();
        // After the flag is stored, a third start opens no new welcome, so the latest dialog is
        // the one already closed.
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void exitDialogFromBackAndCloseIcon() {
        ActivityMain main = startApp();
        // onKeyDown returns true because the back key is consumed to open the exit dialog instead
        // of leaving the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog exit = latestDialog();
        assertNotNull(exit.findViewById(R.id.btnExit));
        exit.findViewById(R.id.btnDismis).performClick();
        assertFalse(exit.isShowing());

        main.findViewById(R.id.imgCloseApp).performClick();
        exit = latestDialog();
        exit.findViewById(R.id.imgDialogClose).performClick();
        assertFalse(exit.isShowing());

        main.findViewById(R.id.imgCloseApp).performClick();
        // The web button starts a browser intent but keeps the activity running; only the exit
        // button finishes it.
        latestDialog().findViewById(R.id.btnGoWeb).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http", web.getData().getScheme());
        assertFalse(main.isFinishing());
        latestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerMenuRowsOpenTheInfoScreens() {
        ActivityMain main = startApp();
        // Dismisses the welcome dialog first, so it does not cover the drawer.
        latestDialog().dismiss();
        toggleDrawer(main);

        // Each row is paired by index with the screen class it should open, and each screen is
        // then closed with its back icon.
        int[] rows = {R.id.txtMinfo, R.id.txtMpackage, R.id.txtMoffline};
        Class[] screens = {ActivityHelp.class, ActivityKnowPackage.class, ActivityBuyOffline.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity screen = open(screens[i]);
            toggleDrawer(screen);
            screen.findViewById(R.id.imgMenuBack).performClick();
            assertTrue(screen.isFinishing());
        }

        main.findViewById(R.id.txtMshop).performClick();
        assertEquals(ActivityShop.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.txtMsite).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.txtMshare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // The gift row only shows an alert, which is why no activity is queued afterwards.
        main.findViewById(R.id.txtMgift).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
