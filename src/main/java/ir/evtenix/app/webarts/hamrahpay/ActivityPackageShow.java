/*
 * Shows one part of a package as HTML in a WebView, and lets the user move to the neighbouring
 * part and enlarge or shrink the text and images. onCreate takes the part id and title from the
 * intent and opens the database. It then reads the part's HTML and the last part id, wires the
 * buttons and draws the page. renderPage wraps the stored body in a head built from the current
 * font size and image width, so every change of size or part ends by calling it. The part count,
 * title and HTML are static, so every instance of this screen shares them.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityPackageShow extends BaseActivity {

    BookDatabase database = null;

    private int partId;
    /**
     * Static; holds the last part id read from the database, and goNext stops when partId equals
     * it.
     */
    private static int partCount;
    /**
     * Static, so when the intent lacks ID_PACKAGEPART the title keeps the value from an earlier
     * visit.
     */
    private static String partName;
    private static String pageHtml;

    private WebView webView;
    private TextView titleView;
    /**
     * Both start at 100% and 13px, which are also the floors that btnMidP keeps.
     */
    int imageWidth = 100, fontSize = 13;
    String headHtml,htmlFooter = "</body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_packageshow);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("ID_PACKAGEPART")) {
                partId = extras.getInt("ID_PACKAGEPART");
                partName = extras.getString("NAME");
            }
        } else {
            ToastUtils.showToast(getApplicationContext(),"خطا در ورود؛ لطفا دوباره تلاش کنید");
        }

        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setText(partName);
        titleView.setTypeface(HamrahPayApp.defaultFont);

        // loadLibs has to run before the SQLCipher database below is opened.
        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        // openDatabase replaces database with a new instance and opens it under the name held in
        // HamrahPayApp.placeholderText; the lesson and count queries below need it open.
        openDatabase(HamrahPayApp.placeholderText);
        pageHtml = database.getPackageLesson(partId);
        webView = (WebView) findViewById(R.id.webPackageShow);
        partCount = loadPartCount();

        Button next = (Button) findViewById(R.id.btnNextPart);
        Button pre = (Button) findViewById(R.id.btnPrePart);

        next.setTypeface(HamrahPayApp.defaultFont);
        pre.setTypeface(HamrahPayApp.defaultFont);

        pre.setOnClickListener(new PackageShowPreviousClickListener(this));
        next.setOnClickListener(new PackageShowNextClickListener(this));

        ((ImageView) this.findViewById(R.id.imgMenuBack)).setOnClickListener(new PackageShowFinishClickListener(this));

        ((TextView) this.findViewById(R.id.txtMenuTitle)).setTypeface(HamrahPayApp.defaultFont);
        TextView mshop = ((TextView) this.findViewById(R.id.txtMshop));
        TextView mInfo = ((TextView) this.findViewById(R.id.txtMinfo));
        TextView msite = ((TextView) this.findViewById(R.id.txtMsite));
        TextView mus = ((TextView) this.findViewById(R.id.txtMus));
        TextView mshare = ((TextView) this.findViewById(R.id.txtMshare));
        TextView mstar =((TextView) this.findViewById(R.id.txtMstar));
        TextView moffline = ((TextView) this.findViewById(R.id.txtMoffline));
        TextView mgift =((TextView) this.findViewById(R.id.txtMgift));
        TextView mpackage = ((TextView) this.findViewById(R.id.txtMpackage));
        mshop.setTypeface(HamrahPayApp.defaultFont);
        mInfo.setTypeface(HamrahPayApp.defaultFont);
        msite.setTypeface(HamrahPayApp.defaultFont);
        mus.setTypeface(HamrahPayApp.defaultFont);
        mshare.setTypeface(HamrahPayApp.defaultFont);
        mstar.setTypeface(HamrahPayApp.defaultFont);
        moffline.setTypeface(HamrahPayApp.defaultFont);
        mgift.setTypeface(HamrahPayApp.defaultFont);
        mpackage.setTypeface(HamrahPayApp.defaultFont);

        DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        ImageView sideMenuToggle = ((ImageView)this.findViewById(R.id.imgSideMenu));
        sideMenuToggle.setOnClickListener(new PackageShowDrawerClickListener(this,drawerLayout));

        renderPage();
    }

    /**
     * Stores the last part id in the static partCount as well as returning it.
     */
    private int loadPartCount() {
        partCount = database.getLastPackagePartId();
        return partCount;
    }

    private void renderPage() {

        // Rebuilt on every call so the current fontSize and imageWidth apply; after two btnBigP
        // presses the head sets 15px and images at 160%.
        headHtml = "<html><head><meta charset=\"utf-8\" />" +
                "<style>" + "body{font-size: " + this.fontSize + "px} " + "img{width: " + imageWidth + "%}"+"</style></head><body>";
        final String output =  headHtml + pageHtml + htmlFooter;
        webView.loadDataWithBaseURL(null, output, "text/html", "utf-8", null);
    }

    public void btnBigP(View view) {
        // Grows in steps of 30 percent and 1px, with no upper limit.
        imageWidth += 30;
        fontSize++;
        renderPage();
    }

    public void btnMidP(View view) {

        // Widths only move by 30 from 100, so they are always 100, 130, 160 and so on; 160 becomes
        // 130, and at 100 nothing changes.
        if (imageWidth > 100)
            imageWidth -= 30;
        if (fontSize > 13)
            fontSize--;
        renderPage();
    }

    protected void goNext() {

        // With partCount 5, pressing next on part 5 shows a toast and stays put; on part 3 it
        // loads part 4's title and HTML.
        if (partId == partCount) {
            ToastUtils.showToast(HamrahPayApp.appContext,"انتهای لیست است");
        } else {
            partId++;
            titleView.setText(database.getPackagePartName(partId));
            pageHtml = database.getPackageLesson(partId);
            renderPage();
        }
    }

    protected void goPrevious() {
        // Part 1 is the lower bound, and ids move by one in either direction.
        if (partId == 1) {
            ToastUtils.showToast(HamrahPayApp.appContext,"انتهای لیست است");
        } else {
            partId--;
            titleView.setText(database.getPackagePartName(partId));
            pageHtml = database.getPackageLesson(partId);
            renderPage();
        }
    }


    /**
     * Replaces the database field with a fresh BookDatabase before opening it; a SQLException is
     * rethrown unchanged, so a failed open ends onCreate.
     */
    public void openDatabase(String name) {
        database = new BookDatabase(this);
        try {
            database.openDatabase(name);
        } catch (SQLException e) {
            throw e;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever instance the field holds, which is the one openDatabase opened.
        database.close();
    }

}
