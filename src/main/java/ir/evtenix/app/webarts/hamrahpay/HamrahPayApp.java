/*
 * Holds process-wide static state: onCreate fills the context, font, inflater, main handler,
 * server URLs and storage paths before any activity starts, and the screens then share data
 * through the static lists and fields. BookDatabase appends rows to the lists and writes the open
 * practice's fields, while screen adapters wrap the same list objects, so a list replaced by a new
 * one would no longer reach its adapter. Nothing here is synchronized.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;

/**
 * The application: shared state that the screens read and write, set up once in onCreate.
 */
public class HamrahPayApp extends Application {

    public static Context appContext;
    public static Activity currentActivity;
    public static Typeface defaultFont;
    public static LayoutInflater layoutInflater;
    public static Handler mainHandler;

    /** The app's server (news, off time, products, files) and where its images live, both ending in "/". */
    public static String serverUrl;
    public static String ftpPath;

    /** "AllDB", or the downloaded grade database the book screens read. */
    public static String databaseName = "AllDB";
    /** Where bought databases are downloaded, with its trailing separator. */
    public static String externalDatabaseDir;
    /** Where book PDFs are downloaded. */
    public static File bookDir;

    /**
     * newsList has no initializer, so it is null until assigned.
     */
    public static ArrayList<String> newsList;
    public static ArrayList<Product> bookItems = new ArrayList<Product>();
    public static ArrayList<Product> packageItems = new ArrayList<Product>();
    public static ArrayList<Book> books = new ArrayList<Book>();
    public static ArrayList<Chapter> chapters = new ArrayList<Chapter>();
    public static ArrayList<Practice> practices = new ArrayList<Practice>();
    public static ArrayList<Product> offlineItems = new ArrayList<Product>();
    public static ArrayList<Chapter> packageParts = new ArrayList<Chapter>();

    public static String defaultSuffix;
    public static String bookName;
    public static String placeholderText;
    public static String chapterName;
    public static boolean leftToRight;

    /** The open practice: question and answer HTML, its number, page and type id. */
    public static String questionHtml;
    public static String answerHtml;
    public static int practiceNumber;
    public static int practicePage;
    public static int practiceTypeId;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every activity, so static code can keep it.
        appContext = getApplicationContext();
        defaultFont = Typeface.DEFAULT;
        layoutInflater = LayoutInflater.from(appContext);
        // Bound to the main looper, so runnables posted to it run on the UI thread, as
        // ActivityStartup's delayed start does.
        mainHandler = new Handler(Looper.getMainLooper());
        serverUrl = getString(R.string.server_url);
        // ftpPath starts equal to serverUrl.
        ftpPath = serverUrl;
        // NetworkChecker's static payment URL is set once here, from resources.
        NetworkChecker.paymentUrl = getString(R.string.payment_url);
        // Concatenation turns the directory into text with a trailing separator, so
        // BookDatabase.openDatabase can append a database name directly.
        externalDatabaseDir = getExternalFilesDir("database") + File.separator;
        // A nested folder under the shared downloads directory; nothing here makes it.
        bookDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/evtenix/book");
    }

    /** Whether external storage is mounted; with writable false a read-only mount will do. */
    public static boolean isExternalStorageAvailable(boolean writable) {
        String state = Environment.getExternalStorageState();
        // A read-write mount passes either way, a read-only mount passes only when writable is
        // false, and any other state, such as removed, fails.
        return Environment.MEDIA_MOUNTED.equals(state)
                || (!writable && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }

    /** Loads the news from the app's server in the background. */
    public static void loadNewsInBackground() {
        // Each call makes and starts a new SyncTask.
        new SyncTask().execute();
    }
}
