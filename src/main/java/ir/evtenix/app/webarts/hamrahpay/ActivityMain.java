/*
 * Drives the app's home screen. onCreate loads the SQLCipher native libraries, opens the "AllDB"
 * BookDatabase, styles and wires the views, and shows a welcome dialog while the "Help" preference
 * is not true. onResume either starts a news load or shows news lines from the shared HamrahPayApp
 * state. openBook weighs three things: whether the content file exists, a flag stored in the
 * "MyData" preferences, and the database's purchase record. From these it offers a purchase, shows
 * a warning, deletes the file, or checks the recorded DownloadManager download before starting
 * ActivityBook.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityMain extends BaseActivity {
    /**
     * Replaced by openDatabase during onCreate; onDestroy closes whichever instance it holds last.
     */
    BookDatabase database = null;
    /**
     * Kept as a field, unlike the other views, because onResume and updateNews change its
     * visibility after initViews has looked it up.
     */
    ViewGroup newsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_main);
        // The native libraries are loaded before any BookDatabase is created or opened here.
        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        // openDatabase builds another BookDatabase and opens the named database in it, so the
        // instance made on the line above is replaced.
        this.openDatabase("AllDB");
        this.initViews();
        this.initTitle();
        this.initMenu();
        SharedPreferences mainPreferences = getSharedPreferences(
                "MyData", Context.MODE_PRIVATE);
        // A missing key reads as false, so on first use the welcome dialog is shown.
        boolean hasSeen = mainPreferences.getBoolean("Help", false);
        if (!hasSeen) {
            showHelpDialog();
        }
    }

    /**
     * Shows the welcome dialog without a title bar; both buttons get the app font and a listener
     * built with this activity and the dialog.
     */
    private void  showHelpDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wellcome);
        Button btnSee = (Button)dialog.findViewById(R.id.btnaftersee);
        btnSee.setTypeface(HamrahPayApp.defaultFont);
        Button closeHelp = (Button) dialog.findViewById(R.id.btnclosehelp);
        closeHelp.setTypeface(HamrahPayApp.defaultFont);
        closeHelp.setOnClickListener(new MainHelpDismissListener(this, dialog));
        btnSee.setOnClickListener(new MainTipDismissListener(this, dialog));

        dialog.show();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // When online with no news yet, loadNewsInBackground is called and MainRefreshRunnable is
        // posted 4 s later (1000 * 4 = 4000 ms). When offline, the news block is always hidden.
        if (NetworkChecker.isOnline(HamrahPayApp.appContext)) {
            if (HamrahPayApp.newsList == null) {
                HamrahPayApp.loadNewsInBackground();
                HamrahPayApp.mainHandler.postDelayed(new MainRefreshRunnable(this), 1000 * 4);
            } else {
                this.updateNews();
            }
        } else {
            // newsLayout was set by initViews in onCreate, so it is non-null whenever onResume
            // runs.
            newsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The block is shown only when newsList holds at least three entries, and only the first
     * three are displayed. A null list, or one with 0 to 2 entries, hides it.
     */
    final void updateNews() {
        // The news views are looked up and given the app font on every call.
        TextView txtNewsTitle = (TextView) this.findViewById(R.id.txtNewsTitle);
        TextView txtNews1 = (TextView) this.findViewById(R.id.txtNews1);
        TextView txtNews2 = (TextView) this.findViewById(R.id.txtNews2);
        TextView txtNews3 = (TextView) this.findViewById(R.id.txtNews3);
        txtNewsTitle.setTypeface(HamrahPayApp.defaultFont);
        txtNews1.setTypeface(HamrahPayApp.defaultFont);
        txtNews2.setTypeface(HamrahPayApp.defaultFont);
        txtNews3.setTypeface(HamrahPayApp.defaultFont);
        if (HamrahPayApp.newsList == null) {
            newsLayout.setVisibility(View.GONE);
        } else {
            newsLayout.setVisibility(View.VISIBLE);
            if (HamrahPayApp.newsList.size() > 2) {
                txtNews1.setText(HamrahPayApp.newsList.get(0));
                txtNews2.setText(HamrahPayApp.newsList.get(1));
                txtNews3.setText(HamrahPayApp.newsList.get(2));
            } else {
                newsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the home screen views once. newsLayout is stored for later visibility changes, the
     * headers and the nine buttons in three groups (2, 3 and P variants) get the app font, and
     * each button and the shop and package blocks get their own listener built with this activity.
     */
    private void initViews() {
        this.newsLayout = (ViewGroup) this.findViewById(R.id.layoutNews);
        ViewGroup layoutShop = (ViewGroup) this.findViewById(R.id.layoutShop);
        ViewGroup layoutGoPackage = (ViewGroup) this.findViewById(R.id.layoutGoPackage);
        //Font
        TextView txtTypeRiazi = (TextView) this.findViewById(R.id.txtTypeRiyazi);
        TextView txtTypeTajrobi = (TextView) this.findViewById(R.id.txtTypeTajrobi);
        TextView txtTypeEnsani = (TextView) this.findViewById(R.id.txtTypeEnsani);
        Button btnRiyazi2 = (Button) this.findViewById(R.id.btnRiyazi2);
        Button btnRiyazi3 = (Button) this.findViewById(R.id.btnRiyazi3);
        Button btnRiyaziP = (Button) this.findViewById(R.id.btnRiyazip);

        Button btnTajrobi2 = (Button) this.findViewById(R.id.btnTajrobi2);
        Button btnTajrobi3 = (Button) this.findViewById(R.id.btnTajrobi3);
        Button btnTajrobiP = (Button) this.findViewById(R.id.btnTajrobip);

        Button btnEnsani2 = (Button) this.findViewById(R.id.btnEnsani2);
        Button btnEnsani3 = (Button) this.findViewById(R.id.btnEnsani3);
        Button btnEnsaniP = (Button) this.findViewById(R.id.btnEnsanip);

        txtTypeRiazi.setTypeface(HamrahPayApp.defaultFont);
        txtTypeTajrobi.setTypeface(HamrahPayApp.defaultFont);
        txtTypeEnsani.setTypeface(HamrahPayApp.defaultFont);

        btnRiyazi2.setTypeface(HamrahPayApp.defaultFont);
        btnRiyazi3.setTypeface(HamrahPayApp.defaultFont);
        btnRiyaziP.setTypeface(HamrahPayApp.defaultFont);

        btnTajrobi2.setTypeface(HamrahPayApp.defaultFont);
        btnTajrobi3.setTypeface(HamrahPayApp.defaultFont);
        btnTajrobiP.setTypeface(HamrahPayApp.defaultFont);


        btnEnsani2.setTypeface(HamrahPayApp.defaultFont);
        btnEnsani3.setTypeface(HamrahPayApp.defaultFont);
        btnEnsaniP.setTypeface(HamrahPayApp.defaultFont);
        //Font
        TextView txtShopTitle = (TextView) this.findViewById(R.id.txtShopTitle);
        TextView txtShopDes = (TextView) this.findViewById(R.id.txtShopDes);
        txtShopTitle.setTypeface(HamrahPayApp.defaultFont);
        txtShopDes.setTypeface(HamrahPayApp.defaultFont);
        TextView txtPackageTitle = (TextView) this.findViewById(R.id.txtPackageTitle);
        TextView txtPackageDes = (TextView) this.findViewById(R.id.txtPackageDes);
        txtPackageTitle.setTypeface(HamrahPayApp.defaultFont);
        txtPackageDes.setTypeface(HamrahPayApp.defaultFont);


        btnRiyazi2.setOnClickListener(
                new MainRiyazi2ClickListener(this));
        btnRiyazi3.setOnClickListener(
                new MainRiyazi3ClickListener(this));
        btnRiyaziP.setOnClickListener(
                new MainRiyaziPClickListener(this));

        btnTajrobi2.setOnClickListener(
                new MainTajrobi2ClickListener(this));
        btnTajrobi3.setOnClickListener(
                new MainTajrobi3ClickListener(this));
        btnTajrobiP.setOnClickListener(
                new MainTajrobiPClickListener(this));
        btnEnsani2.setOnClickListener(
                new MainEnsani2ClickListener(this));
        btnEnsani3.setOnClickListener(
                new MainEnsani3ClickListener(this));
        btnEnsaniP.setOnClickListener(
                new MainEnsaniPClickListener(this));
        layoutShop.setOnClickListener(new MainShopListener(this));
        layoutGoPackage.setOnClickListener(new MainPackageListener(this));
    }


    /**
     * Styles the title text and gives the close image a MainActionListener bound to this activity.
     */
    private void initTitle() {
        TextView txtAppTitle = (TextView) this.findViewById(R.id.txtAppTitle);
        txtAppTitle.setTypeface(HamrahPayApp.defaultFont);

        final ImageView imgClose = (ImageView) this.findViewById(R.id.imgCloseApp);
        imgClose.setOnClickListener(new MainActionListener(this));
    }

    /**
     * Builds the ActivityBook intent up front with type, level and bdName, then combines three
     * checks: whether externalDatabaseDir + bdName exists, the boolean stored under the pay code
     * in "MyData", and what database.hasBuy reports. The branches below cover each of the eight
     * combinations exactly once. For example, a present file with the flag false always clears the
     * flag and deletes the file. Only the case where all three hold can reach startActivity.
     */
    final void openBook(int type, int lvl, String bdName) {
        final Intent intent = new Intent(this, ActivityBook.class);
        intent.putExtra("TYPE_INPUT", type);
        intent.putExtra("LEVEL_INPUT", lvl);
        intent.putExtra("BDNAME_INPUT", bdName);

        boolean hasbuy = database.hasBuy(bdName);
        // Plain string concatenation, so externalDatabaseDir must end with a separator for the
        // path to fall inside that directory.
        File newPath = new File(HamrahPayApp.externalDatabaseDir + bdName);
        String codePay = database.getPaycodeByNamedb(bdName);
        SharedPreferences mainPreferences = getSharedPreferences(
                "MyData", Context.MODE_PRIVATE);
        // False when nothing is stored under the pay code.
        boolean resultcode = mainPreferences.getBoolean(codePay, false);

        // No file, no flag, no purchase: databaseName is reset to "AllDB" and a purchase dialog is
        // shown, whose trial button listener receives the prepared intent and the dialog.
        if (!(newPath.exists()) && !(resultcode) && !(hasbuy)) {
            HamrahPayApp.databaseName = "AllDB";
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_seggestbuy);
            final ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgDialogClose);
            Button btnGoMarket = (Button) dialog.findViewById(R.id.btnGoShop);
            Button btnGoTrial = (Button) dialog.findViewById(R.id.btnGoTrial);
            btnGoMarket.setTypeface(HamrahPayApp.defaultFont);
            btnGoTrial.setTypeface(HamrahPayApp.defaultFont);
            TextView textdialog = (TextView) dialog.findViewById(R.id.textDialogBuy);
            textdialog.setTypeface(HamrahPayApp.defaultFont);
            imgClose.setOnClickListener(new MainAlertDismissListener(this, dialog));
            btnGoMarket.setOnClickListener(new MainShopDialogListener(this, dialog));
            btnGoTrial.setOnClickListener(new MainIntentDialogListener(this, intent, dialog));
            dialog.show();


        }
        // Purchase recorded but no flag and no file: the flag is written as false again and
        // nothing else changes.
        if (!(newPath.exists()) && !(resultcode) && hasbuy) {
            clearFlag(codePay);
        }
        // No file but the flag is set, whatever hasBuy says: databaseName goes back to "AllDB" and
        // a message about downloading the product's files is shown.
        if (!(newPath.exists()) && (resultcode) && !(hasbuy) || !(newPath.exists()) && (resultcode) && (hasbuy)) {
            HamrahPayApp.databaseName = "AllDB";
            new MessageDialog(this, "شما این محصول را خریده اید ولی فایل های مورد نیاز را دانلود نکرده اید لطفا به صفحه محصول بروید و فایل ها را دانلود کنید").show();
        }
        // File present while the flag or the purchase is missing: the flag is cleared and the file
        // deleted, so exists() is false at the next check and the all-true branch is skipped.
        if ((newPath.exists()) && !(resultcode) && !(hasbuy) || (newPath.exists()) && !(resultcode) && (hasbuy) || (newPath.exists()) && (resultcode) && !(hasbuy)) {
            clearFlag(codePay);
            newPath.delete();
        }

        if ((newPath.exists()) && (resultcode) && (hasbuy)) {
            // اگر نسخه ی داونلود شده صحیح باشه نباید هیچ مشکلی وجود داشته باشه
            SharedPreferences mPrefs = getSharedPreferences(
                    "MyData", Context.MODE_PRIVATE);
            // Download id saved under codePay + "_idDownload"; 0, the default, means none was
            // recorded, which leads to a message and deletion of the file.
            Long downloadId = mPrefs.getLong(codePay + "_idDownload", 0);
            Log.i("TAG", "DownloadID : " + downloadId);

            if (downloadId == 0) {
                new MessageDialog(this, "اطلاعات باید صرفا توسط برنامه دانلود شده باشد").show();
                newPath.delete();
            } else {
                // Queries DownloadManager for the row of that single download.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = dm.query(query);
                // status stays 0 if reading the column throws, for example when the query returns
                // no row. 0 matches none of the DownloadManager STATUS_ constants, so only the
                // catch block's message and deletion happen.
                int status = 0;
                c.moveToFirst();
                try {
                    status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                } catch (Exception e) {

                    new MessageDialog(this, "اطلاعات باید صرفا توسط برنامه دانلود شده باشد").show();
                    newPath.delete();
                }
                // The cursor is closed whether or not the read succeeded.
                c.close();

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    Log.i("TAG", "Download Complet");
                    // Sizes are compared in kilobytes, with a tolerance of 3 * 1024 = 3072 KB
                    // either side. For a 10,485,760-byte file, fileSize is 10240, so a stored size
                    // from 7168 to 13312 passes. A stored 5000 fails, which shows a message and
                    // deletes the file.
                    Long fileSize = newPath.length() / 1024;
                    Long fileSizeMore = fileSize + 1024 * 3;
                    Long fileSizeLess = fileSize - 1024 * 3;
                    // Read from "MyData" under codePay + "_size" and compared as kilobytes; 0 when
                    // absent.
                    int fileSizeFromPrefrence = mPrefs.getInt(codePay + "_size", 0);
                    if (fileSizeFromPrefrence >= fileSizeLess && fileSizeFromPrefrence <= fileSizeMore) {
                        // The only place ActivityBook is started; databaseName becomes bdName,
                        // whereas the other paths set "AllDB".
                        this.startActivity(intent);
                        HamrahPayApp.databaseName = bdName;
                    } else {
                        new MessageDialog(this, "دانلود فایل به صورت ناقص صورت گرفته است ،لطفا مجدد دانلود نمایید").show();
                        newPath.delete();
                    }

                }

                if (status == DownloadManager.STATUS_FAILED) {
                    new MessageDialog(this, "عملیات دانلود نا موفق بوده است،مجدد تلاش کنید").show();
                    newPath.delete();
                }
                // Running and paused downloads keep the file; only a message is shown.
                if (status == DownloadManager.STATUS_RUNNING) {
                    new MessageDialog(this, "در حال دانلود اطلاعات ،لطفا صبر کنید").show();

                }
                if (status == DownloadManager.STATUS_PAUSED) {
                    // This message uses HamrahPayApp.currentActivity as its context instead of
                    // this.
                    new MessageDialog(HamrahPayApp.currentActivity, "دانلود متوقف شده است،وارد برنامه Dwonload پیش فرض روی موبایل خود وارد شوید و ادامه دانلود را انجام بدهید").show();
                }
            }
        }
    }

    /**
     * Writes false under keyFlag in "MyData"; commit writes synchronously, so the cleared flag is
     * stored before openBook continues.
     */
    private void clearFlag(String keyFlag) {
        SharedPreferences mPrefs = getSharedPreferences(
                "MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(keyFlag, false);
        editor.commit();
    }

    /**
     * Each call creates a fresh BookDatabase and opens name in it; an SQLException is rethrown
     * unchanged, so a failure during onCreate propagates out of onCreate.
     */
    public void openDatabase(String name) {
        this.database = new BookDatabase(this);
        try {
            this.database.openDatabase(name);
        } catch (SQLException ex) {
            throw ex;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            res = true;
        } else res = super.onKeyDown(keyCode, event);
        return res;

    }

    /**
     * Shows a titleless exit dialog. The close image and dismiss button each get a listener
     * holding the dialog, the web button a HomepageClickListener, and the exit button a
     * MainFinishClickListener, all built with this activity.
     */
    protected void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        final ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgDialogClose);
        Button btnExit = (Button) dialog.findViewById(R.id.btnExit);
        Button btnGoWeb = (Button) dialog.findViewById(R.id.btnGoWeb);
        Button btnDismiss = (Button) dialog.findViewById(R.id.btnDismis);
        btnExit.setTypeface(HamrahPayApp.defaultFont);
        btnGoWeb.setTypeface(HamrahPayApp.defaultFont);
        btnDismiss.setTypeface(HamrahPayApp.defaultFont);
        TextView txtGoodBye = (TextView) dialog.findViewById(R.id.txtGoodBye);
        txtGoodBye.setTypeface(HamrahPayApp.defaultFont);
        imgClose.setOnClickListener(new MainNoticeDismissListener(this, dialog));
        btnDismiss.setOnClickListener(new MainInfoDismissListener(this, dialog));
        btnGoWeb.setOnClickListener(
                new HomepageClickListener(this));

        btnExit.setOnClickListener(
                new MainFinishClickListener(this));
        dialog.show();
    }

    /**
     * Styles the nine side menu labels and binds the menu icon to a listener that receives the
     * DrawerLayout.
     */
    private void initMenu() {
        TextView txtMenuTitle = (TextView) this.findViewById(R.id.txtMenuTitle);
        txtMenuTitle.setTypeface(HamrahPayApp.defaultFont);
        TextView txtMshop = (TextView) this.findViewById(R.id.txtMshop);
        TextView txtMinfo = (TextView) this.findViewById(R.id.txtMinfo);
        TextView txtMsite = (TextView) this.findViewById(R.id.txtMsite);
        TextView txtMus = (TextView) this.findViewById(R.id.txtMus);
        TextView txtMshare = (TextView) this.findViewById(R.id.txtMshare);
        TextView txtMstar = (TextView) this.findViewById(R.id.txtMstar);
        TextView txtMoffline = (TextView) this.findViewById(R.id.txtMoffline);
        TextView txtMgift = (TextView) this.findViewById(R.id.txtMgift);
        TextView txtMpackage = (TextView) this.findViewById(R.id.txtMpackage);
        //FONT
        txtMshop.setTypeface(HamrahPayApp.defaultFont);
        txtMinfo.setTypeface(HamrahPayApp.defaultFont);
        txtMsite.setTypeface(HamrahPayApp.defaultFont);
        txtMus.setTypeface(HamrahPayApp.defaultFont);
        txtMshare.setTypeface(HamrahPayApp.defaultFont);
        txtMstar.setTypeface(HamrahPayApp.defaultFont);
        txtMoffline.setTypeface(HamrahPayApp.defaultFont);
        txtMgift.setTypeface(HamrahPayApp.defaultFont);
        txtMpackage.setTypeface(HamrahPayApp.defaultFont);

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ImageView imgSideMenu = (ImageView) this.findViewById(R.id.imgSideMenu);
        imgSideMenu.setOnClickListener(
                new MainDrawerClickListener(this, drawerLayout));

    }

    @Override
    protected void onDestroy() {
        // Closes the BookDatabase that openDatabase last assigned.
        super.onDestroy();
        database.close();
    }


}
