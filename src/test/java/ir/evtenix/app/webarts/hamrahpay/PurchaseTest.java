/*
 * End-to-end purchase flows through the real activities against the test server. markPaid controls
 * what the payment service reports for each pay code, and bills records sent bills. Results are
 * checked in three places: the "MyData" preferences, the buy table of AllDB, and the requests
 * queued with DownloadManager. Each test reaches a product page through productPage, which starts
 * the app and opens the shop.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Online purchase, download of a bought product, offline bill. */
@Config(shadows = {TabHostShadows.RealTabHost.class, TabHostShadows.RealTabSpec.class, TabHostShadows.NoSdkSandbox.class})
public class PurchaseTest extends AppTestBase {

    // The exact text the app shows when offline; it is compared verbatim.
    private static final String OFFLINE = "دستگاه شما به اینترنت متصل نمیباشد . لطفا از صحت اتصال به اینترنت اطمینان حاصل فرمایید.";

    private ActivityMain main;

    // The package list lives on the shop activity and the book list on
    // HamrahPayApp.currentActivity. Waiting for packageItems is enough, because ReloadTask fills
    // both lists in the same pass.
    private ActivityProShow productPage(int row, boolean pkg) throws Exception {
        main = startApp();
        main.findViewById(R.id.layoutShop).performClick();
        ActivityShop shop = open(ActivityShop.class);
        await(() -> !HamrahPayApp.packageItems.isEmpty());
        ListView list = (ListView) (pkg ? shop : HamrahPayApp.currentActivity).findViewById(pkg ? R.id.lstPackages : R.id.lstShowProduct);
        // getView builds the row directly, without a layout pass. The click goes to the row's
        // inner layout, which carries the listener.
        click(list.getAdapter().getView(row, null, list), R.id.layoutEducationListAdapter);
        return open(ActivityProShow.class);
    }

    // Takes an Activity or a row View, because both can look up a child by id.
    private static void click(Object screen, int id) {
        (screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id)).performClick();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return app().getSharedPreferences("MyData", 0);
    }

    private static String alert() {
        // Throws if no alert dialog has been shown yet.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void storage(int blocks) {
        // The count is used for total, free and available blocks alike. With Robolectric's
        // 4096-byte blocks, 25600 gives 100 MiB and 11520 gives 45 MiB, below the 50 MB that the
        // refusal message names.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    private static String bought() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("AllDB").getPath(), null, 0);
        // group_concat gives NULL when the table is empty, so bought returns null before any
        // purchase. Otherwise it gives "paycode:type" entries joined by commas.
        Cursor c = db.rawQuery("SELECT group_concat(paycode || ':' || type) FROM buy", null);
        c.moveToFirst();
        String codes = c.getString(0);
        db.close();
        return codes;
    }

    // Completes a download the way the system would. It checks the saved size in KB and finds the
    // request by its saved id. It writes a SQLite file with the given table at the request's
    // destination, pads the file to kb KiB (25000 gives 25,600,000 bytes), and marks the request
    // successful.
    private static void download(String code, String name, int kb, String sql) throws Exception {
        assertEquals(kb, prefs().getInt(code + "_size", 0));
        DownloadManager dm = (DownloadManager) app().getSystemService(DownloadManager.class);
        // A default id of 0 would match no request; the base class has already used up id 1.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(prefs().getLong(code + "_idDownload", 0)));
        assertEquals(HamrahPayApp.serverUrl + "fileServer/" + name, request.getUri().toString());
        File file = new File(request.getDestination().getPath());
        assertEquals(new File(HamrahPayApp.externalDatabaseDir, name), file);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL(sql);
        db.close();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(kb * 1024L);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    @Test // unpaid opens the payment screen; only this product's markPaid makes buy record it
    public void buyOnlineOpensPaymentUntilPaidThenRecordsPurchase() throws Exception {
        // Row 0 of the book list is BK-riyazi2, as the title check below shows.
        ActivityProShow page = productPage(0, false);
        // Only another product is marked paid, so this page still goes to payment.
        server.markPaid("BK-riyazi3");
        click(page, R.id.btnBuyProduct);
        PayActivity pay = open(PayActivity.class);
        assertEquals("ریاضی و فیزیک - سال دوم (BK-riyazi2)", text(pay, R.id.txtPayProduct));
        assertEquals("riyazi2", pay.getIntent().getStringExtra("namedb"));
        assertNull(bought());
        assertFalse(prefs().getBoolean("BK-riyazi2", false));

        // Once paid, a second click shows a toast, records a buy row with type 0, sets the
        // preference flag and starts no activity.
        server.markPaid("BK-riyazi2");
        click(page, R.id.btnBuyProduct);
        assertEquals("قبلا پرداخت شده است. ", ShadowToast.getTextOfLatestToast());
        assertEquals("BK-riyazi2:0", bought());
        assertTrue(prefs().getBoolean("BK-riyazi2", false));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // An unreachable payment URL brings PaymentStatusTask's fallback message as a toast.
        NetworkChecker.paymentUrl = server.url() + "gone/";
        click(page, R.id.btnBuyProduct);
        assertEquals("ارتباط با سرویس پرداخت برقرار نشد", ShadowToast.getTextOfLatestToast());
        // Offline, the app shows an alert instead of sending a request.
        goOffline();
        click(page, R.id.btnBuyProduct);
        assertEquals(OFFLINE, alert());
    }

    @Test // download says "buy first" until paid, then records and queues it; the grade button opens it
    public void boughtBookDownloadsAndOpensFromGradeButton() throws Exception {
        storage(25600);
        ActivityProShow page = productPage(0, false);
        // Before payment, download only shows an alert and records nothing.
        click(page, R.id.btnDownload);
        assertTrue(alert().startsWith("هنوز خرید انجام نشده است"));
        assertNull(bought());

        server.markPaid("BK-riyazi2");
        // A paid download also records the purchase, like the buy button does.
        click(page, R.id.btnDownload);
        assertEquals("BK-riyazi2:0", bought());
        assertTrue(prefs().getBoolean("BK-riyazi2", false));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("دانلود شروع شد"));
        download("BK-riyazi2", "riyazi2", 25000,
                "CREATE TABLE book AS SELECT 7 id, 'هندسه' name, 'geo' image, 0 number, 1 type, 1 level");
        // With the file in place, a second click reports that it is already downloaded.
        click(page, R.id.btnDownload);
        assertEquals("فایل قبلا دانلود شده است", ShadowToast.getTextOfLatestToast());

        // The grade button opens the downloaded book and switches databaseName to it.
        click(main, R.id.btnRiyazi2);
        open(ActivityBook.class);
        assertEquals("riyazi2", HamrahPayApp.databaseName);
        assertEquals("هندسه", HamrahPayApp.books.get(0).name);
    }

    @Test // a bought package opens from the main screen's package tile and list
    public void boughtPackageDownloadsAndOpensFromPackageList() throws Exception {
        storage(25600);
        // Row 0 of the package list is PK-pkg_konkur.
        ActivityProShow page = productPage(0, true);
        server.markPaid("PK-pkg_konkur");
        click(page, R.id.btnDownload);
        // Packages are recorded with type 1.
        assertEquals("PK-pkg_konkur:1", bought());
        download("PK-pkg_konkur", "pkg_konkur", 45000, "CREATE TABLE part AS SELECT 1 id, 'فصل یک' name, 'درس' lesson");

        click(main, R.id.layoutGoPackage);
        ActivityPackage list = open(ActivityPackage.class);
        ListView rows = (ListView) list.findViewById(R.id.lstPracticeList);
        click(rows.getAdapter().getView(0, null, rows), R.id.layoutEducationListAdapter);
        open(ActivityPackagePart.class);
        assertEquals("فصل یک", HamrahPayApp.packageParts.get(0).name);
    }

    @Test // no space, no storage and offline refuse the download with their messages
    public void downloadRefusedWithoutSpaceStorageOrNetwork() throws Exception {
        // 45 MiB is below the required space.
        storage(11520);
        ActivityProShow page = productPage(1, false);
        server.markPaid("BK-riyazi3");
        click(page, R.id.btnDownload);
        assertEquals("برای دانلود به حداقل 50 مگابایت فضای خالی نیاز است", alert());
        // The purchase is still recorded, but no download id is saved.
        assertEquals("BK-riyazi3:0", bought());
        assertEquals(0L, prefs().getLong("BK-riyazi3_idDownload", 0));

        // Each later check runs with the earlier failure still in place: first storage is
        // unmounted, then the device also goes offline.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(page, R.id.btnDownload);
        assertTrue(alert().startsWith("فایل های دانلودی ممکن هست حجم زیادی داشته باشند"));
        goOffline();
        click(page, R.id.btnDownload);
        assertEquals(OFFLINE, alert());
    }

    private static AlertDialog sendBill(ActivitySentBill bill, String code) throws Exception {
        // The previous dialog is kept so that await waits for a new one, since the answer arrives
        // after a background request.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) bill.findViewById(R.id.payCodeEdit)).setText(code);
        click(bill, R.id.btnSendBill);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test // the offline bill is sent with the product's pay code; the answer's buttons, retry, empty code, drawer, back
    public void offlineBillSendsCodeAndShowsAnswer() throws Exception {
        click(productPage(0, false), R.id.btnBuyOffline);
        ActivitySentBill bill = open(ActivitySentBill.class);
        // The side menu opens and closes on this screen too.
        toggleDrawer(bill);

        AlertDialog answer = sendBill(bill, "98765");
        // Each bill is recorded as [pay code, bill code].
        assertArrayEquals(new String[]{"BK-riyazi2", "98765"}, server.bills().get(0));
        assertEquals("فیش 98765 دریافت شد و پس از بررسی، محصول برای شما فعال می شود", alert());
        // The positive button leads back to the main screen.
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        open(ActivityMain.class);

        answer = sendBill(bill, "98766");
        assertEquals(2, server.bills().size());
        // The negative button clears the field and starts the shop.
        answer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("", text(bill, R.id.payCodeEdit));
        assertEquals(ActivityShop.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // A blank code is treated as empty: an alert appears and no request is sent, so bills
        // stays at 2.
        sendBill(bill, " ");
        assertEquals("کد فیش وارد نشده است", alert());
        assertEquals(2, server.bills().size());
        // The back icon finishes the screen.
        click(bill, R.id.imgMenuBack);
        assertTrue(bill.isFinishing());
    }
}
