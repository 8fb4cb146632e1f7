/*
 * Drives the app under Robolectric to check the main screen's news block, the shop with its
 * discounted prices and sale countdown, and the product page. serve() replaces the running server
 * with one over a copy of the data directory, optionally with one file rewritten, and points
 * HamrahPayApp's static URLs at it, so it must run before the screen that fetches. The product and
 * news lists are static fields on HamrahPayApp, so they carry over from one app start to the next
 * within a test. That is why tests set newsList to null when they need to watch a reload. Small
 * helpers read list rows straight from the adapters and compare the price fields.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The news block, the shop and the product page. */
@Config(shadows = {TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class, TabHostShadows.NoSdkSandbox.class})
public class ShopTest extends AppTestBase {

    // Read-only source tree; serve() copies it into a temporary folder so single files can be
    // rewritten without changing it.
    private static final Path DATA = Paths.get("stubs/standin/data");

    // Gives each test fresh folders for serve(); JUnit deletes them after the test.
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Serves a copy of the stand-in's data with one file replaced (none when file is null). */
    private void serve(String file, String text) throws Exception {
        // A new folder on every call, so a file replaced by an earlier call in the same test never
        // leaks into a later one.
        Path dir = tmp.newFolder().toPath();
        // Files.walk yields each directory before its contents, so copying a directory first
        // creates the empty folder its files are then copied into.
        for (Path p : (Iterable<Path>) Files.walk(DATA)::iterator) {
            Path to = dir.resolve(DATA.relativize(p).toString());
            // The walk starts with DATA itself, which relativizes to an empty path and resolves to
            // dir; dir already exists and is skipped.
            if (!Files.exists(to)) {
                Files.copy(p, to);
            }
        }
        if (file != null) {
            // Overwrites the copied file, so the new server serves this text in place of the
            // original.
            Files.write(dir.resolve(file), text.getBytes(StandardCharsets.UTF_8));
        }
        // The old server must be stopped before the new one starts; both fields are then repointed
        // because the app reads them for its requests.
        server.stop();
        server = new standin.AppServer(dir.toFile());
        HamrahPayApp.serverUrl = HamrahPayApp.ftpPath = server.url();
    }

    /** Serves an off time 3 s ahead or at the start of today, on the same day as the server's clock. */
    private void serveOffTime(boolean ahead) throws Exception {
        // Waits out the last ten seconds of the day so that "now plus 3 s" cannot roll over into
        // the next date.
        while (LocalTime.now().isAfter(LocalTime.of(23, 59, 50))) {
            Thread.sleep(1000);
        }
        // Dropping nanoseconds keeps fractional seconds out of the time written to the properties
        // file.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        serve("timeoff.properties", "off=" + (ahead ? now.plusSeconds(3) : now.toLocalDate().atStartOfDay()) + "\ntext=sale\ntype=1\n");
    }

    private static View row(ListView list, int position) {
        // Builds the row directly from the adapter with no view to reuse, so the assertions see
        // what the adapter renders for that position.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertPrices(View row, String price, String discounted, String percent) {
        assertEquals(price, text(row, R.id.txtProductCast));
        // A background on the main price view is expected exactly when a discounted price is
        // given; for example, the 28000 book at 10 % off shows 25200.
        assertEquals(discounted != null, row.findViewById(R.id.txtProductCast).getBackground() != null);
        if (discounted == null) {
            assertEquals(View.GONE, row.findViewById(R.id.txtRealCast).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.txtValuePercent).getVisibility());
        } else {
            assertEquals(View.VISIBLE, row.findViewById(R.id.txtRealCast).getVisibility());
            assertEquals(discounted, text(row, R.id.txtRealCast));
            assertEquals(percent, text(row, R.id.txtValuePercent));
        }
    }

    private static void awaitLists() throws InterruptedException {
        // The served data lists 9 books and 2 packages; waiting for both sizes means both lists
        // have finished loading.
        await(() -> HamrahPayApp.bookItems.size() == 9 && HamrahPayApp.packageItems.size() == 2);
    }

    private static ImageView image(Activity page) {
        return (ImageView) page.findViewById(R.id.imgProductShow);
    }

    private static int imageWidth(Activity page) {
        // Fails with a ClassCastException if the page set anything but a bitmap, which also checks
        // that a downloaded image was used.
        return ((BitmapDrawable) image(page).getDrawable()).getBitmap().getWidth();
    }

    /** News: fewer than three lines hides, three shown after 4 s, at once when loaded, hidden offline. */
    @Test
    public void newsBlockShowsFirstThreeLinesAfterDelay() throws Exception {
        // With only two news lines the block stays hidden, even after the 4 s delay.
        serve("news.txt", "one\ntwo\n");
        ActivityMain main = startApp();
        await(() -> HamrahPayApp.newsList != null);
        idle(4000);
        assertEquals(View.GONE, main.findViewById(R.id.layoutNews).getVisibility());

        // Clearing the static list forces the next start to fetch the full news file again.
        HamrahPayApp.newsList = null;
        serve(null, null);
        main = startApp();
        await(() -> HamrahPayApp.newsList != null);
        List<String> news = Files.readAllLines(DATA.resolve("news.txt"));
        // At 3900 ms the first line is not filled in yet; 100 ms later, at 4000 ms, the block
        // appears with the first three lines.
        idle(3900);
        assertNotEquals(news.get(0), text(main, R.id.txtNews1));
        idle(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutNews).getVisibility());
        assertEquals(news.subList(0, 3), List.of(text(main, R.id.txtNews1), text(main, R.id.txtNews2), text(main, R.id.txtNews3)));

        // newsList is still loaded from the previous start, so the lines are present at once
        // without the delay.
        main = startApp();
        assertEquals(news.get(2), text(main, R.id.txtNews3));
        goOffline();
        main = startApp();
        assertEquals(View.GONE, main.findViewById(R.id.layoutNews).getVisibility());
    }

    /** Shop and product page: main tile, countdown, prices, drawer; product page image loaded, cached, read from cache; help, back. */
    @Test
    public void shopListsProductsWithCountdownAndOpensProductPage() throws Exception {
        ActivityMain main = startApp();
        // Sets an off time 3 s ahead, so the countdown dialog opens and reaches zero during the
        // test.
        serveOffTime(true);
        main.findViewById(R.id.layoutShop).performClick();
        ActivityShop shop = open(ActivityShop.class);
        Tab2 tab = (Tab2) HamrahPayApp.currentActivity;
        awaitLists();
        Dialog countdown = latestDialog();
        assertTrue(countdown.isShowing());
        assertEquals("sale", text(countdown.getWindow().getDecorView(), R.id.txtGoodBye));
        TextView counter = (TextView) countdown.findViewById(R.id.txtCunter);
        // Polls until the 3 s run out and the counter shows all zeros.
        await(() -> "0:00:00:00".equals(counter.getText().toString()));
        countdown.findViewById(R.id.btnDismis).performClick();
        assertFalse(countdown.isShowing());

        ListView books = (ListView) tab.findViewById(R.id.lstShowProduct);
        ListView packages = (ListView) shop.findViewById(R.id.lstPackages);
        assertEquals(9, books.getAdapter().getCount());
        assertPrices(row(books, 0), "25000 تومان", null, null);
        View book = row(books, 1);
        // Worked discount for the book: 28000 × 0.9 = 25200; for the package below, 45000 × 0.8 =
        // 36000.
        assertPrices(book, "28000 تومان", "25200 تومان ", "10 درصد تخفیف ");
        // Passes the discounted row's view back in for position 0, which checks that a reused view
        // has its discount fields hidden again.
        assertPrices(books.getAdapter().getView(0, row(books, 1), books), "25000 تومان", null, null);
        View pack = row(packages, 0);
        assertPrices(pack, "45000 تومان", "36000 تومان ", "20 درصد تخفیف ");
        toggleDrawer(shop);

        // Registers enough free external storage for the page's image caching to go ahead.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        book.performClick();
        ActivityProShow page = open(ActivityProShow.class);
        assertEquals("ریاضی و فیزیک - سال سوم", text(page, R.id.txtNameProductPShow));
        assertEquals("کتاب های ریاضی و فیزیک - سال سوم با حل تمرین ها.", text(page, R.id.txtpShow));
        File cached = new File(page.getExternalFilesDir("image"), "riyazi3.png");
        // The image is both shown and written to the app's external "image" folder; the next line
        // checks it is the 64-pixel-wide served file.
        await(() -> image(page).getDrawable() != null && cached.exists());
        assertEquals(64, imageWidth(page));
        assertArrayEquals(Files.readAllBytes(DATA.resolve("image/riyazi3.png")), Files.readAllBytes(cached.toPath()));
        page.findViewById(R.id.btnHelpBuy).performClick();
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://shop.example/?p=63", help.getDataString());
        toggleDrawer(page);
        page.findViewById(R.id.imgMenuBack).performClick();
        assertTrue(page.isFinishing());

        pack.performClick();
        assertEquals("پکیج آمادگی کنکور", text(open(ActivityProShow.class), R.id.txtNameProductPShow));
        // With the server stopped, reopening the book still shows the 64-pixel image, so it must
        // come from the cached file.
        server.stop();
        book.performClick();
        assertEquals(64, imageWidth(open(ActivityProShow.class)));
        shop.findViewById(R.id.imgMenuBack).performClick();
        assertTrue(shop.isFinishing());
    }

    /** The shop from the buy-suggestion dialog: no countdown when the off time is past. */
    @Test
    public void noCountdownWhenOffTimeIsPast() throws Exception {
        ActivityMain main = startApp();
        // An off time at the start of today is already past, so the shop should open without a
        // countdown.
        serveOffTime(false);
        main.findViewById(R.id.btnRiyazi2).performClick();
        Dialog suggestion = latestDialog();
        suggestion.findViewById(R.id.btnGoShop).performClick();
        assertFalse(suggestion.isShowing());
        open(ActivityShop.class);
        awaitLists();
        assertFalse(latestDialog().isShowing());
    }

    /** The shop from the drawer: server down shows the retry dialog; retry loads products and news. */
    @Test
    public void retryLoadsProductsOnceServerIsBack() throws Exception {
        ActivityMain main = startApp();
        // Stopping the server before the shop opens makes the product fetch fail, which brings up
        // the retry dialog and the error toast.
        server.stop();
        main.findViewById(R.id.txtMshop).performClick();
        open(ActivityShop.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry.isShowing());
        assertEquals("هنگام اتصال مشکلی به وجود آماده است مجدد تلاش کنید", ShadowToast.getTextOfLatestToast());
        assertTrue(HamrahPayApp.bookItems.isEmpty());

        // Restarts the server before pressing retry; newsList is cleared so the later wait proves
        // that retry also reloaded the news.
        serve(null, null);
        HamrahPayApp.newsList = null;
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitLists();
        assertFalse(retry.isShowing());
        await(() -> HamrahPayApp.newsList != null);
    }

    /** Shop and product page offline: dialog, AllDB products without prices, page with line break, drawable, help message. */
    @Test
    public void offlineShopListsAllDbProductsAndPageUsesDrawable() throws Exception {
        // Offline, the shop shows a notice dialog first and lists products from the AllDB
        // database, with a message in place of prices.
        goOffline();
        ActivityMain main = startApp();
        main.findViewById(R.id.layoutShop).performClick();
        ActivityShop shop = open(ActivityShop.class);
        Dialog offline = latestDialog();
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.imgDialogClose).performClick();
        assertFalse(offline.isShowing());
        // The list lives in the tab activity, reached through HamrahPayApp.currentActivity rather
        // than the shop itself.
        ListView books = (ListView) HamrahPayApp.currentActivity.findViewById(R.id.lstShowProduct);
        assertEquals(9, books.getAdapter().getCount());
        View book = row(books, 0);
        assertEquals("ریاضی و فیزیک - سال دوم", text(book, R.id.txtNameEducation));
        assertPrices(book, "برای مشاهده قیمت ها لطفا آنلاین شوید", null, null);
        shop.findViewById(R.id.imgMenuBack).performClick();
        assertTrue(shop.isFinishing());

        // The shop is opened again from the drawer row to check that the notice can also be
        // dismissed with its other button.
        main.findViewById(R.id.txtMshop).performClick();
        open(ActivityShop.class);
        offline = latestDialog();
        offline.findViewById(R.id.btnDismis).performClick();
        assertFalse(offline.isShowing());

        row((ListView) HamrahPayApp.currentActivity.findViewById(R.id.lstShowProduct), 0).performClick();
        ActivityProShow page = open(ActivityProShow.class);
        assertEquals("کتاب های ریاضی و فیزیک سال دوم.\nهمراه با حل تمرین ها.", text(page, R.id.txtpShow));
        // Offline the page uses the bundled drawable resource instead of downloading the image.
        assertEquals(R.drawable.riyazi2, shadowOf(image(page).getDrawable()).getCreatedFromResId());
        page.findViewById(R.id.btnHelpBuy).performClick();
        assertEquals("از صحت اتصال به اینترنت اطمینان حاصل بفرمایید",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Offline, the help button shows an alert in place of opening the browser, so no activity
        // is started.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
