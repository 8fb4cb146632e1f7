/*
 * Exercises the grade buttons on the main screen and the book, chapter, practice and package
 * screens that follow. Tests build SQLite files in HamrahPayApp.externalDatabaseDir and product
 * records in AllDB. They also write the "MyData" preferences keyed by a product code (purchase
 * flag, expected size and download id) and set DownloadManager request states through its shadow.
 * Together these steer the purchase check that runs when a grade button or package row is tapped.
 * That check either opens the content, shows a message, or deletes the database file. shown()
 * reads and clears the latest dialog, so each tap is judged only by the dialog it raised.
 */
package ir.evtenix.app.webarts.hamrahpay;

import static android.app.DownloadManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Grade buttons and their purchase check, books, chapters, practices, packages and lessons. */
public class StudyTest extends AppTestBase {

    /**
     * Product code used as the preference key prefix for the second-grade riyazi database in every
     * purchase test.
     */
    private static final String CODE = "BK-riyazi2";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("MyData", 0);
    }

    private static DownloadManager dm() {
        return (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Table arguments come in pairs, a definition and then its VALUES tuple, and the first word of
     * the definition is the table name. Any earlier file is deleted, so each call starts from an
     * empty database.
     */
    private static File db(String name, String... tables) {
        File file = new File(HamrahPayApp.externalDatabaseDir + name);
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (int i = 0; i < tables.length; i += 2) {
            db.execSQL("CREATE TABLE " + tables[i]);
            db.execSQL("INSERT INTO " + tables[i].split(" ")[0] + " VALUES " + tables[i + 1]);
        }
        db.close();
        return file;
    }

    private static File grade() {
        // Book 5 (level 3, type 3) has three chapters, and chapter 3 holds the only practice; book
        // 7 has no chapters.
        return db("riyazi2", "book (id INT, name, image, number, type, level)", "(5, 'English', 'english', 0, 3, 3), (7, 'Algebra', 'riyazi', 0, 1, 1)",
                "chapter (id INT, book INT, number, name, is_chapter)", "(1, 5, 1, 'L1', 0), (2, 5, 2, 'L2', 0), (3, 5, 3, 'L3', 0)",
                "practice_type (id INT, name)", "(1, 'Task')",
                "practice (id INT, chapter INT, type, number, page, question, answer)", "(1, 3, 1, 0, 9, '<p>Q</p>', '<p>A</p>')");
    }

    private static File pack() {
        // Builds a package database with three parts, each holding a short lesson; the package
        // tests move between them.
        return db("pack1", "part (id INT, name, lesson)", "(1, 'P1', '<p>L1</p>'), (2, 'P2', '<p>L2</p>'), (3, 'P3', '<p>L3</p>')");
    }

    private static void record(String title, String code, String nameDb, int type) {
        BookDatabase all = new BookDatabase(app());
        all.openDatabase("AllDB");
        // Writes a product row into AllDB, where the purchase check looks for the code; type 1
        // marks a package here and 0 a grade.
        all.saveProduct(title, code, nameDb, type);
        all.close();
    }

    private long download(String code, String nameDb) {
        // Queues a real request so the shadow knows the id, then stores that id under the code's
        // "_idDownload" key, where the check reads it.
        long id = dm().enqueue(new Request(Uri.parse(server.url() + "fileServer/" + nameDb)));
        prefs().edit().putLong(code + "_idDownload", id).commit();
        return id;
    }

    private static void status(long id, int status) {
        shadowOf(shadowOf(dm()).getRequest(id)).setStatus(status);
    }

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        // Returns null when no dialog was raised, the message for an AlertDialog, and an empty
        // string for other dialogs; reset() means the next call only sees newer dialogs.
        return dialog == null ? null : dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage().toString() : "";
    }

    private static View row(Activity activity, int list, int position) {
        // Lets the main looper run so the adapter has laid out its children before one is picked
        // by index.
        idle(0);
        return ((ViewGroup) activity.findViewById(list)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String html(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static String zoom(Activity activity, int button, int pane) {
        activity.findViewById(button).performClick();
        return html(activity, pane);
    }

    private ActivityMain start() {
        ActivityMain main = startApp();
        // Consumes the welcome dialog, so the first shown() in a test only reflects what the test
        // itself triggers.
        shown();
        return main;
    }

    private static ActivityBook trial(ActivityMain main, int button) {
        main.findViewById(button).performClick();
        latestDialog().findViewById(R.id.btnGoTrial).performClick();
        return open(ActivityBook.class);
    }

    @Test
    public void trialFromEachGradeButtonToPracticeAndZoom() {
        ActivityMain main = start();
        int[] buttons = {R.id.btnRiyazi2, R.id.btnRiyazi3, R.id.btnRiyazip, R.id.btnTajrobi2, R.id.btnTajrobi3,
                R.id.btnTajrobip, R.id.btnEnsani2, R.id.btnEnsani3, R.id.btnEnsanip};
        for (int i = 0; i < 9; i++) {
            main.findViewById(buttons[i]).performClick();
            Dialog dialog = latestDialog();
            dialog.findViewById(R.id.btnGoTrial).performClick();
            assertFalse(dialog.isShowing());
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The expected name is built from the loop index; for example i = 4 gives "tajrobi" +
            // "3" with type 2 and level 2.
            assertEquals(new String[]{"riyazi", "tajrobi", "ensani"}[i / 3] + "23p".charAt(i % 3), intent.getStringExtra("BDNAME_INPUT"));
            assertEquals(i / 3 + 1, intent.getIntExtra("TYPE_INPUT", 0));
            assertEquals(i % 3 + 1, intent.getIntExtra("LEVEL_INPUT", 0));
        }
        main.findViewById(R.id.btnRiyazi3).performClick();
        latestDialog().findViewById(R.id.imgDialogClose).performClick();
        assertFalse(latestDialog().isShowing());
        main.findViewById(R.id.btnRiyazi3).performClick();
        latestDialog().findViewById(R.id.btnGoShop).performClick();
        assertFalse(latestDialog().isShowing());
        assertEquals(ActivityShop.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ActivityBook books = trial(main, R.id.btnRiyazi3);
        assertEquals("ریاضی و فیزیک - سال سوم", text(books, R.id.txtAppTitle));
        // The trial for this grade lists two books; the chapter list shows the first two chapters
        // unlocked and the third locked.
        assertEquals(2, ((ViewGroup) books.findViewById(R.id.grdBook)).getChildCount());
        assertEquals("زبان انگلیسی", text(row(books, R.id.grdBook, 1), R.id.txtBookName));
        View book = row(books, R.id.grdBook, 0);
        assertEquals("فیزیک ۳", text(book, R.id.txtBookName));
        assertNotNull(((ImageView) book.findViewById(R.id.imgImageBook)).getDrawable());
        book.performClick();

        ActivityChapter chapters = open(ActivityChapter.class);
        assertEquals("فیزیک ۳", text(chapters, R.id.txtNameBookOnChapter));
        for (int i = 0; i < 3; i++) {
            View chapter = row(chapters, R.id.grdChapterList, i);
            assertEquals(" فصل " + (i + 1), text(chapter, R.id.txtNumberNameChapter));
            assertEquals(i < 2 ? View.GONE : View.VISIBLE, chapter.findViewById(R.id.imgLock).getVisibility());
        }
        // Tapping the locked chapter only shows a toast and starts nothing.
        row(chapters, R.id.grdChapterList, 2).performClick();
        assertEquals("برای خرید به فروشگاه نمونه بروید", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chapters).getNextStartedActivity());
        row(chapters, R.id.grdChapterList, 1).performClick();

        ActivityPracticeList practices = open(ActivityPracticeList.class);
        assertEquals("نیرو", text(practices, R.id.txtAppTitle));
        assertEquals("فعالیت", text(row(practices, R.id.lstPracticeList, 0), R.id.txtPracticeNameList));
        View practice = row(practices, R.id.lstPracticeList, 1);
        assertEquals("تمرین شماره 2", text(practice, R.id.txtPracticeNameList));
        assertEquals(" صفحه 38", text(practice, R.id.txtPagePractice));
        practice.performClick();

        ActivityPracticeShow show = open(ActivityPracticeShow.class);
        assertEquals(" شماره تمرین : 2", text(show, R.id.txtPracticeNumberShow));
        assertEquals(" شماره صفحه : 38", text(show, R.id.txtPageNumberShow));
        assertEquals("تمرین", text(show, R.id.txtTypePractice));
        String question = html(show, R.id.webQuestion);
        assertTrue(question.contains("dir='rtl'><p>پرسش 2 از فصل نیرو"));
        assertTrue(html(show, R.id.webAnswer).contains("پاسخ پرسش 2 از فصل نیرو"));
        // The first Big tap goes to 14px; the second asserted tap reaches 15px and 160% width.
        zoom(show, R.id.btnBigQ, R.id.webQuestion);
        assertTrue(zoom(show, R.id.btnBigQ, R.id.webQuestion).contains("15px} img{width: 160%}"));
        assertTrue(zoom(show, R.id.btnMidQ, R.id.webQuestion).contains("14px}  img{width: 130%}"));
        // From 15px, two Mid taps go to 14px and then 13px; the third stays at 13px and 100%, so
        // 13px is the floor.
        zoom(show, R.id.btnMidQ, R.id.webQuestion);
        assertTrue(zoom(show, R.id.btnMidQ, R.id.webQuestion).contains("13px}  img{width: 100%}"));
        // The answer pane zooms on its own, starting again from 13px, so one Big tap gives 14px.
        String answer = zoom(show, R.id.btnBigA, R.id.webAnswer);
        assertTrue(answer.contains("14px} img{width:130%}") && answer.contains("پاسخ پرسش 2"));
        assertTrue(zoom(show, R.id.btnMidA, R.id.webAnswer).contains("13px}  img{width:100%}"));
    }

    @Test
    public void practiceScreensStartedWithoutExtrasShowTheErrorToast() {
        start();
        // Launched without the intent extras the screen expects, the list shows the error toast
        // and stays empty; the show screen adds a second toast.
        ActivityPracticeList practices = Robolectric.buildActivity(ActivityPracticeList.class).setup().get();
        assertEquals("خطا در ورود؛ لطفا دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) practices.findViewById(R.id.lstPracticeList)).getChildCount());
        Robolectric.buildActivity(ActivityPracticeShow.class).setup();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void downloadRowOpensThePdfOrChecksBeforeQueuing() throws Exception {
        ActivityMain main = start();
        // Registers too little available space for the book download, so the first tap shows the
        // space message, which mentions 10 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 9999, 2560, 2560);
        ActivityBook books = trial(main, R.id.btnRiyazi3);
        row(books, R.id.grdBook, 0).performClick();
        View download = open(ActivityChapter.class).findViewById(R.id.lytDl);
        download.performClick();
        assertTrue(shown().contains("10 مگابایت"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        download.performClick();
        assertTrue(shown().contains("حافظه جانبی"));

        // The PDF is created while storage is still reported as removed, and the tap opens it; an
        // existing file is therefore checked before the storage state.
        File pdf = new File(HamrahPayApp.bookDir, "فیزیک ۳.pdf");
        pdf.getParentFile().mkdirs();
        pdf.createNewFile();
        download.performClick();
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(pdf), view.getData());
        // With activity checking on, the unresolved PDF viewer intent fails and the screen shows a
        // toast about PDF instead.
        shadowOf(app()).checkActivities(true);
        download.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("pdf"));

        pdf.delete();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 2816 available blocks, 256 more than before, now pass the space check, so the tap queues
        // request 1 to the book path with the PDF as destination.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 9999, 2816, 2816);
        row(books, R.id.grdBook, 0).performClick();
        download = open(ActivityChapter.class).findViewById(R.id.lytDl);
        download.performClick();
        assertNull(shown());
        Request request = shadowOf(dm()).getRequest(1);
        assertTrue(shadowOf(request).getUri().toString().startsWith(server.url() + "book/"));
        assertEquals("فیزیک ۳.pdf", shadowOf(request).getUri().getLastPathSegment());
        assertEquals(pdf, new File(shadowOf(request).getDestination().getPath()));
        goOffline();
        download.performClick();
        assertTrue(shown().contains("اینترنت"));
        assertEquals(2, shadowOf(dm()).getRequestCount());
    }

    @Test
    public void boughtGradeOpensTheDownloadedBooksUnlockedAndLtrForBook5() {
        ActivityMain main = start();
        File file = grade();
        record("g", CODE, "riyazi2", 0);
        status(download(CODE, "riyazi2"), STATUS_SUCCESSFUL);
        // The purchase check accepts a stored size equal to the file's size in KB plus 3072; the
        // delete test stores plus 3073 to fail it.
        prefs().edit().putBoolean(CODE, true).putInt(CODE + "_size", (int) (file.length() / 1024) + 3072).commit();
        main.findViewById(R.id.btnRiyazi2).performClick();
        assertNull(shown());
        // A successful check switches the app's database to the grade's file before the books
        // screen opens.
        assertEquals("riyazi2", HamrahPayApp.databaseName);

        ActivityBook books = open(ActivityBook.class);
        assertEquals("ریاضی و فیزیک - سال دوم", text(books, R.id.txtAppTitle));
        assertEquals("Algebra", text(row(books, R.id.grdBook, 1), R.id.txtBookName));
        row(books, R.id.grdBook, 0).performClick();
        ActivityChapter chapters = open(ActivityChapter.class);
        assertEquals("English", text(chapters, R.id.txtAppTitle));
        for (int i = 0; i < 3; i++) {
            View chapter = row(chapters, R.id.grdChapterList, i);
            assertEquals(" درس " + (i + 1), text(chapter, R.id.txtNumberNameChapter));
            assertEquals(View.GONE, chapter.findViewById(R.id.imgLock).getVisibility());
        }
        row(chapters, R.id.grdChapterList, 2).performClick();
        ActivityPracticeList practices = open(ActivityPracticeList.class);
        View practice = row(practices, R.id.lstPracticeList, 0);
        assertEquals("Task", text(practice, R.id.txtPracticeNameList));
        practice.performClick();
        ActivityPracticeShow show = open(ActivityPracticeShow.class);
        assertEquals(View.GONE, show.findViewById(R.id.txtPracticeNumberShow).getVisibility());
        // Book 5 is the type-3 book, so its practice is rendered left to right with left
        // alignment, and its practice number is hidden.
        assertTrue(html(show, R.id.webQuestion).contains("text-align:left;font-size:13px}  img{width:100%}</style></head><body dir='ltr'><p>Q</p>"));
        assertTrue(html(show, R.id.webAnswer).contains("dir='ltr'><p>A</p>"));
    }

    @Test
    public void gradeStatesThatKeepTheFileShowTheirMessageOrNothing() {
        ActivityMain main = start();
        View button = main.findViewById(R.id.btnRiyazi2);
        // A purchase flag with no matching AllDB record shows a message and keeps the app on
        // AllDB.
        prefs().edit().putBoolean(CODE, true).commit();
        button.performClick();
        assertTrue(shown().contains("نکرده"));
        assertEquals("AllDB", HamrahPayApp.databaseName);
        record("g", CODE, "riyazi2", 0);
        prefs().edit().remove(CODE).commit();
        button.performClick();
        assertNull(shown());
        // The reverse case, a record without the flag, shows nothing and leaves the flag stored as
        // false, since the default of true is not returned.
        assertFalse(prefs().getBoolean(CODE, true));

        File file = grade();
        prefs().edit().putBoolean(CODE, true).commit();
        long id = download(CODE, "riyazi2");
        int[] states = {STATUS_RUNNING, STATUS_PAUSED, STATUS_PENDING};
        // String.valueOf turns a missing dialog into "null", so the pending case passes whether no
        // dialog is shown or the message starts with that text.
        String[] messages = {"در حال", "دانلود متوقف", "null"};
        for (int i = 0; i < 3; i++) {
            status(id, states[i]);
            button.performClick();
            assertTrue(String.valueOf(shown()).startsWith(messages[i]));
            // Running, paused and pending downloads all keep the database file.
            assertTrue(file.exists());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gradeStatesThatDeleteTheFile() {
        ActivityMain main = start();
        View button = main.findViewById(R.id.btnRiyazi2);
        // The three setups are: no flag or record, then the flag only, then the record with the
        // flag already cleared by the previous round. Each deletes the existing file silently and
        // leaves the flag false.
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                prefs().edit().putBoolean(CODE, true).commit();
            } else if (i == 2) {
                record("g", CODE, "riyazi2", 0);
            }
            File file = grade();
            button.performClick();
            assertNull(shown());
            assertFalse(file.exists());
            assertFalse(prefs().getBoolean(CODE, true));
        }
        prefs().edit().putBoolean(CODE, true).commit();
        String[] messages = {"اطلاعات", "اطلاعات", "دانلود فایل", "عملیات"};
        // 99 is an id with no queued request, used to test a stored download id that the download
        // manager cannot find.
        long id = 99;
        // The rounds cover: no stored id, an unknown id, a successful download whose size is one
        // KB off, and a failed download. Each shows its message and deletes the file.
        for (int i = 0; i < 4; i++) {
            if (i == 1) {
                prefs().edit().putLong(CODE + "_idDownload", id).commit();
            } else if (i == 2) {
                id = download(CODE, "riyazi2");
            }
            if (i > 1) {
                status(id, i == 2 ? STATUS_SUCCESSFUL : STATUS_FAILED);
            }
            File file = grade();
            prefs().edit().putInt(CODE + "_size", (int) (file.length() / 1024) + 3073).commit();
            button.performClick();
            assertTrue(shown().startsWith(messages[i]));
            assertFalse(file.exists());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void packageTileListsBoughtPackagesThenPartsAndLessons() {
        ActivityMain main = start();
        View tile = main.findViewById(R.id.layoutGoPackage);
        record("g", CODE, "riyazi2", 0);
        tile.performClick();
        // Only a grade record exists, so the package tile shows a message starting with "پکیجی"
        // and opens nothing.
        assertTrue(shown().startsWith("پکیجی"));
        assertNull(shadowOf(main).getNextStartedActivity());

        File file = pack();
        record("Pack one", "PK-1", "pack1", 1);
        status(download("PK-1", "pack1"), STATUS_SUCCESSFUL);
        // For packages the stored size must equal the file's size in KB with no offset.
        prefs().edit().putBoolean("PK-1", true).putInt("PK-1_size", (int) (file.length() / 1024)).commit();
        tile.performClick();
        ActivityPackage packages = open(ActivityPackage.class);
        assertEquals(1, ((ViewGroup) packages.findViewById(R.id.lstPracticeList)).getChildCount());
        View item = row(packages, R.id.lstPracticeList, 0);
        assertEquals("Pack one", text(item, R.id.txtNameEducation));
        item.performClick();
        ActivityPackagePart parts = open(ActivityPackagePart.class);
        assertEquals("Pack one", text(parts, R.id.txtAppTitle));
        assertEquals("P3", text(row(parts, R.id.lstPracticeList, 2), R.id.txtPackagePartname));
        row(parts, R.id.lstPracticeList, 1).performClick();

        ActivityPackageShow show = open(ActivityPackageShow.class);
        // Starting on P2: Next moves to P3, and Next at the end stays on P3 with a toast. Prev
        // then moves to P2 and P1, and Prev at the start stays on P1 with a toast. The toast count
        // (i + 1) / 3 gives 0, 0, 1, 1, 1, 2.
        String[] steps = {"P2", "P3", "P3", "P2", "P1", "P1"};
        for (int i = 0; i < 6; i++) {
            assertEquals(steps[i], text(show, R.id.txtAppTitle));
            assertTrue(html(show, R.id.webPackageShow).contains("<p>L" + steps[i].charAt(1) + "</p>"));
            assertEquals((i + 1) / 3, ShadowToast.shownToastCount());
            show.findViewById(i < 2 ? R.id.btnNextPart : R.id.btnPrePart).performClick();
        }
        assertEquals("انتهای لیست است", ShadowToast.getTextOfLatestToast());
        // One Big tap raises the lesson pane to 14px; two Mid taps bring it down to 13px, where it
        // stays.
        assertTrue(zoom(show, R.id.btnBigP, R.id.webPackageShow).contains("14px} img{width: 130%}"));
        zoom(show, R.id.btnMidP, R.id.webPackageShow);
        assertTrue(zoom(show, R.id.btnMidP, R.id.webPackageShow).contains("13px} img{width: 100%}"));

        // Clearing the purchase flag makes the parts screen refuse to load and show a toast
        // starting with "مشکلی".
        prefs().edit().putBoolean("PK-1", false).commit();
        item.performClick();
        open(ActivityPackagePart.class);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("مشکلی"));
    }

    @Test
    public void packageRowChecksFileDownloadAndSize() {
        ActivityMain main = start();
        record("Pack one", "PK-1", "pack1", 1);
        main.findViewById(R.id.layoutGoPackage).performClick();
        ActivityPackage packages = open(ActivityPackage.class);
        View item = row(packages, R.id.lstPracticeList, 0);
        item.performClick();
        // With the record but no purchase flag, the row shows the "نکرده" message.
        assertTrue(shown().contains("نکرده"));
        String[] messages = {"شما", "اطلاعات", "دانلود فایل", "عملیات", "در حال", "دانلود متوقف"};
        int[] states = {0, 0, STATUS_SUCCESSFUL, STATUS_FAILED, STATUS_RUNNING, STATUS_PAUSED};
        long id = 99;
        for (int i = 0; i < 6; i++) {
            File file = pack();
            if (i == 1) {
                prefs().edit().putLong("PK-1_idDownload", id).commit();
            } else if (i == 2) {
                id = download("PK-1", "pack1");
            }
            if (i > 1) {
                status(id, states[i]);
            }
            // The stored size is set 3073 KB below the file's size, so the size check fails
            // whenever it is reached.
            prefs().edit().putInt("PK-1_size", (int) (file.length() / 1024) - 3073).commit();
            item.performClick();
            assertTrue(shown().startsWith(messages[i]));
            // The first four outcomes delete the package file; only the running and paused
            // downloads keep it.
            assertEquals(i > 3, file.exists());
        }
        assertNull(shadowOf(packages).getNextStartedActivity());
    }
}
