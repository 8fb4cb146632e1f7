/*
 * Shows one book's chapter grid, cover images and title, and lets the user open or download the
 * book's PDF. onCreate reads the book identifiers and image base name from the intent extras,
 * opens the book database, fills the app-wide HamrahPayApp.chapters list that the grid's adapter
 * wraps, and sets the shared leftToRight and bookName values. lytDl then uses bookName and the
 * free space measured in onCreate to view an existing PDF or queue a download. onDestroy closes
 * the database and empties the shared chapter list.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityChapter extends MenuActivity {

    /**
     * Replaced by openDatabase during onCreate; the instance held afterwards serves the chapter
     * load, the name lookup and the close in onDestroy.
     */
    BookDatabase chapterDatabase = null;

    private TextView titleView;

    /**
     * Asset names are built from the IMAGE_URL extra: "cover" gives "cover.jpg" for the large
     * cover and "cover.png" for the small image; both stay null when the extras lack ID_BOOK.
     */
    private String jpgImageName;

    private String pngImageName;

    private int bookId;
    /**
     * From the NUMBER_BOOK extra; when nonzero it, not bookId, picks the chapters and the text
     * direction, while the title always comes from bookId.
     */
    private int numberBook;
    /**
     * Static, so it is shared by every instance and keeps its last value when a launch brings no
     * ID_BOOK extra.
     */
    public static boolean numberedBook = true;

    private ArrayAdapter chapterAdapter;
    /**
     * Measured once in onCreate and tested by lytDl, so space freed later is not seen until the
     * screen is rebuilt.
     */
    private long freeSpaceMb;

    @Override
    protected void onResume() {
        // Set before anything else so the MessageDialog calls in lytDl attach to this activity.
        HamrahPayApp.currentActivity = this;
        super.onResume();
        // The adapter wraps the shared HamrahPayApp.chapters list, so changes made elsewhere
        // only appear after this refresh.
        if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_chapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without ID_BOOK the fields keep their defaults: numberBook and bookId are 0 and both
            // image names null.
            if (bundle.containsKey("ID_BOOK")) {
                numberBook = bundle.getInt("NUMBER_BOOK");
                if (numberBook == 0)
                    numberedBook = false;
                else
                    numberedBook = true;
                jpgImageName = new StringBuilder(String.valueOf(bundle.getString("IMAGE_URL"))).append(".jpg").toString();
                pngImageName = new StringBuilder(String.valueOf(bundle.getString("IMAGE_URL"))).append(".png").toString();
                bookId = bundle.getInt("ID_BOOK");
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "خطا در ورود؛ لطفا دوباره تلاش کنید");
        }

        ImageView miniImage = (ImageView) findViewById(R.id.miniimage);
        Bitmap bitmap = null;
        // On IOException (no such asset, or "null" when the extras named no image) the bitmap stays
        // null, so the image view is cleared instead of the screen failing.
        try (InputStream stream = HamrahPayApp.appContext.getAssets().open(String.valueOf(pngImageName))) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        miniImage.setImageBitmap(bitmap);

        // Load shared libraries
        SQLiteDatabase.loadLibs(getApplicationContext());

        // SQLCipher's native libraries, loaded just above, must be in place before any database is
        // opened here.
        this.chapterDatabase = new BookDatabase(this);

        TextView txtAbout = (TextView) findViewById(R.id.txtFeed);
        txtAbout.setTypeface(HamrahPayApp.defaultFont);

        GridView chapterList = (GridView) findViewById(R.id.grdChapterList);
        chapterAdapter = new ChapterListAdapter(HamrahPayApp.chapters);
        chapterList.setAdapter(chapterAdapter);

        // Opening must come before loadChapters and getBookName, which query this database; an
        // SQLException here propagates out of onCreate.
        this.openDatabase(HamrahPayApp.databaseName);

        // Emptied before loading so chapters of a previously shown book do not stay in the grid.
        HamrahPayApp.chapters.clear();

        // Example: NUMBER_BOOK 0 with ID_BOOK 23 loads chapters for 23 and sets leftToRight true;
        // NUMBER_BOOK 7 with ID_BOOK 23 loads chapters for 7 and sets it false.
        if (numberBook == 0) {
            this.chapterDatabase.loadChapters(bookId);
            if (bookId == 5 || bookId == 23 || bookId == 49)
                HamrahPayApp.leftToRight = true;
            else
                HamrahPayApp.leftToRight = false;
        } else {
            this.chapterDatabase.loadChapters(numberBook);
            if (numberBook == 5 || numberBook == 23 || numberBook == 49)
                HamrahPayApp.leftToRight = true;
            else
                HamrahPayApp.leftToRight = false;
        }

        chapterAdapter.notifyDataSetChanged();

        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setTypeface(HamrahPayApp.defaultFont);
        // bookName later names the PDF file and its download URL, so it must be set before
        // lytDl can run.
        HamrahPayApp.bookName = chapterDatabase.getBookName(bookId);
        titleView.setText(HamrahPayApp.bookName);

        ImageView imgCover = (ImageView) findViewById(R.id.imgBigBook);
        Bitmap bitmap1 = null;

        try (InputStream stream = HamrahPayApp.appContext.getAssets().open(String.valueOf(jpgImageName))) {
            bitmap1 = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        imgCover.setImageBitmap(bitmap1);
        imgCover.setScaleType(ImageView.ScaleType.FIT_XY);
        // ImageView alpha runs 0 to 255, so 180 draws the cover at about 71 percent opacity.
        imgCover.setAlpha(180);

        TextView txtNameBook = (TextView) findViewById(R.id.txtNameBookOnChapter);
        txtNameBook.setTypeface(HamrahPayApp.defaultFont);
        txtNameBook.setText(HamrahPayApp.bookName);

        ImageView imgMenuBack = (ImageView) findViewById(R.id.imgMenuBack);
        imgMenuBack.setOnClickListener(new ChapterCloseListener(this));

        TextView txtMTitle = (TextView) findViewById(R.id.txtMenuTitle);
        txtMTitle.setTypeface(HamrahPayApp.defaultFont);

        TextView txtMshop = (TextView) findViewById(R.id.txtMshop);
        TextView txtMinfo = (TextView) findViewById(R.id.txtMinfo);
        TextView txtMsite = (TextView) findViewById(R.id.txtMsite);
        TextView txtMus = (TextView) findViewById(R.id.txtMus);
        TextView txtMshare = (TextView) findViewById(R.id.txtMshare);
        TextView txtMstar = (TextView) findViewById(R.id.txtMstar);
        TextView txtMoffline = (TextView) findViewById(R.id.txtMoffline);
        TextView txtMgift = (TextView) findViewById(R.id.txtMgift);
        TextView txtMpackage = (TextView) findViewById(R.id.txtMpackage);

        txtMshop.setTypeface(HamrahPayApp.defaultFont);
        txtMinfo.setTypeface(HamrahPayApp.defaultFont);
        txtMsite.setTypeface(HamrahPayApp.defaultFont);
        txtMus.setTypeface(HamrahPayApp.defaultFont);
        txtMshare.setTypeface(HamrahPayApp.defaultFont);
        txtMstar.setTypeface(HamrahPayApp.defaultFont);
        txtMoffline.setTypeface(HamrahPayApp.defaultFont);
        txtMgift.setTypeface(HamrahPayApp.defaultFont);
        txtMpackage.setTypeface(HamrahPayApp.defaultFont);

        DrawerLayout drawer_menu = (DrawerLayout) findViewById(R.id.drawer_layout);

        ImageView imgSideMenu = (ImageView) findViewById(R.id.imgSideMenu);
        imgSideMenu.setOnClickListener(new ChapterDrawerListener(this, drawer_menu));

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Block size times free blocks gives bytes, with long casts so the product cannot overflow
        // int; dividing by 1048576 truncates to whole megabytes, e.g. 4096-byte blocks with 5000
        // free give 20480000 bytes, which is 19.
        freeSpaceMb = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks() / 1048576L;
    }

    /**
     * Opens the PDF if it already exists in HamrahPayApp.bookDir; otherwise checks external
     * storage, then network, then free space, showing a dialog at the first failure or queueing
     * the download. The public (View) signature is the form Android needs for a layout onClick
     * handler.
     */
    public void lytDl(View view) {
        File bookFile = new File(HamrahPayApp.bookDir, HamrahPayApp.bookName + ".pdf");
        if (bookFile.exists()) {
            Uri path = Uri.fromFile(bookFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "برنامه مناسب جهت باز کردن فایل pdf یافت نشد.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (HamrahPayApp.isExternalStorageAvailable(true)) {

                if (NetworkChecker.isNetworkAvailable(getApplicationContext())) {

                    // More than 10 whole megabytes is needed; since freeSpaceMb is truncated, 10.9
                    // MB of real space counts as 10 and is refused.
                    if (freeSpaceMb > 10) {
                        String strPath = null;
                        try {
                            // URLEncoder uses form encoding, turning spaces into "+"; replacing
                            // them with "%20" suits a URL path, so "My Book" becomes "My%20Book".
                            // A literal "+" in the name is already "%2B" and is unaffected.
                            strPath = URLEncoder.encode(HamrahPayApp.bookName, "UTF-8").replace("+", "%20");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        // The URL is HamrahPayApp.serverUrl + "book/" + encoded name + ".pdf", so
                        // serverUrl must end with "/".
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(new StringBuilder(String.valueOf(HamrahPayApp.serverUrl)).append("book/").append(strPath).append(".pdf").toString()));
                        request.setTitle(new StringBuilder("کتاب ").append(HamrahPayApp.bookName).toString());
                        request.setDescription("در حال دانلود...");

                        // Saved under the public Downloads directory as
                        // evtenix/book/<bookName>.pdf; enqueue only queues the request, so this
                        // method returns before the download finishes.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, new StringBuilder("evtenix/book/").append(HamrahPayApp.bookName).append(".pdf").toString());
                        dm.enqueue(request);
                    } else {
                        new MessageDialog(HamrahPayApp.currentActivity, "برای دانلود کتاب ها حداقل نیاز به 10 مگابایت فضای خالی در حافظه مجازی نیاز است").show();
                    }
                } else {
                    new MessageDialog(HamrahPayApp.currentActivity, "دستگاه شما به اینترنت متصل نمیباشد . لطفا از صحت اتصال به اینترنت اطمینان حاصل فرمایید.").show();
                }
            } else {
                new MessageDialog(HamrahPayApp.currentActivity, "حافظه جانبی خود را وارد کنید").show();
            }
        }
    }

    /**
     * Builds a fresh BookDatabase, replacing the field, and opens the named database; the catch
     * rethrows unchanged, so an SQLException reaches the caller.
     */
    public void openDatabase(String dbName) {
        this.chapterDatabase = new BookDatabase(this);
        try {
            this.chapterDatabase.openDatabase(dbName);
        } catch (SQLException e) {
            throw e;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database and empties the shared chapter list so a later screen does not show
        // this book's chapters.
        this.chapterDatabase.close();
        HamrahPayApp.chapters.clear();
    }

}
