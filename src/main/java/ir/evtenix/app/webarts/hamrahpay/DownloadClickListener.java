/*
 * Click handler for a purchased education item that decides whether the item's downloaded database
 * file can be opened. It first checks that the file exists under HamrahPayApp.externalDatabaseDir.
 * It then looks up the system download stored for this product and checks that download's status.
 * If the download succeeded and the file size roughly matches the recorded size, it opens
 * ActivityPackagePart. Otherwise it shows a MessageDialog on HamrahPayApp.currentActivity and, for
 * missing, failed, unreadable or wrong-size downloads, deletes the file so that it must be
 * downloaded again.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.io.File;

class DownloadClickListener implements View.OnClickListener{

    private final static String TAG = "TAG";

    private final String fileName;
    private final String productCode;
    private final String packageName;
    final EducationViewHolder holder;
    SharedPreferences prefs;

    DownloadClickListener(EducationViewHolder holder, String fileName, String productCode, String packageName) {
        this.holder = holder;
        this.fileName = fileName;
        this.productCode=productCode;
        this.packageName=packageName;
        // Download id and expected size are both read from this "MyData" preference file under
        // keys prefixed with productCode.
        prefs = HamrahPayApp.appContext.getSharedPreferences("MyData", Context.MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {

        // The path is built by plain string concatenation, so externalDatabaseDir must already end
        // with a path separator.
        File databaseFile = new File(HamrahPayApp.externalDatabaseDir + fileName);

        if(databaseFile.exists()) {

            // An id of 0 is the default when no download was recorded for this product, so a file
            // that exists without a recorded download is treated as not downloaded and is removed.
            Long downloadId = prefs.getLong(productCode + "_idDownload", 0);
            if (downloadId == 0) {
                new MessageDialog(HamrahPayApp.currentActivity, "شما این محصول را خریده اید ولی فایل های مورد نیاز را دانلود نکرده اید لطفا به صفحه محصول بروید و فایل ها را دانلود کنید").show();
                databaseFile.delete();
            } else {

                DownloadManager downloadManager = (DownloadManager) HamrahPayApp.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query download_query = new DownloadManager.Query();
                download_query.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(download_query);
                // If the query returns no row, moveToFirst fails, the getInt below throws, and the
                // catch deletes the file.
                cursor.moveToFirst();
                // Status starts at 0, which matches none of the DownloadManager status constants,
                // so after a failed read none of the status branches below run.
                int Status = 0;
                try {
                    Status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
                catch (Exception e){
                    new MessageDialog(HamrahPayApp.currentActivity, "اطلاعات باید صرفا توسط برنامه دانلود شده باشد").show();
                    databaseFile.delete();

                }
                cursor.close();


                // Download has been completed
                if (Status == DownloadManager.STATUS_SUCCESSFUL) {

                    // Size check in kilobytes with a tolerance of 3072 KB either side. For
                    // example, a 10,240,000-byte file gives 10000 KB and a window of 6928 to
                    // 13072, so the stored size must fall in that range. The stored value must
                    // therefore be recorded in kilobytes.
                    long value= databaseFile.length()/1024L;
                    long value1= value-3072L;
                    Long value2=value+3072L;

                    Log.i(TAG, "value : " + value);
                    Log.i(TAG, "value1 : " + value1);
                    Log.i(TAG, "value2 : " + value2);

                    // A missing size reads as 0, which fails the window for any file larger than 3
                    // MB.
                    int sizeOfDatabase = prefs.getInt(productCode + "_size", 0);
                    Log.i(TAG, "sizeOfDatabase : " + sizeOfDatabase);

                    if(sizeOfDatabase>=value1 && sizeOfDatabase<=value2) {

                        //Succes Code
                        Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityPackagePart.class);
                        // These extras pass the file name, product code and package name to
                        // ActivityPackagePart under these exact key strings.
                        intent.putExtra("DATABASE_NAME", fileName);
                        intent.putExtra("CODEPAY",productCode);
                        intent.putExtra("PACKAGE_NAME",packageName);
                        HamrahPayApp.currentActivity.startActivity(intent);
                    }
                    else{
                        Log.i(TAG, "nO Delete database File");
                        new MessageDialog(HamrahPayApp.currentActivity, "دانلود فایل به صورت ناقص صورت گرفته است ،لطفا مجدد دانلود نمایید").show();
                        databaseFile.delete();
                    }
                }


                //Failed Code
                if (Status == DownloadManager.STATUS_FAILED) {
                    // A failed download leaves an unusable file, so it is deleted along with
                    // showing the retry message.
                    new MessageDialog(HamrahPayApp.currentActivity, "عملیات دانلود نا موفق بوده است،مجدد تلاش کنید").show();
                    databaseFile.delete();
                }


                //Downloading
                if (Status == DownloadManager.STATUS_RUNNING) {
                    // Running and paused downloads keep the file, because the download may still
                    // complete.
                    new MessageDialog(HamrahPayApp.currentActivity, "در حال دانلود اطلاعات ،لطفا صبر کنید").show();
                }


                //Paused Code
                if (Status == DownloadManager.STATUS_PAUSED) {
                    new MessageDialog(HamrahPayApp.currentActivity, "دانلود متوقف شده است،وارد برنامه Dwonload پیش فرض روی موبایل خود وارد شوید و ادامه دانلود را انجام بدهید").show();
                }
            }
        }
        else{
            // The file is absent, so the user is told to download the product's files from its
            // page. There is nothing to delete.
            new MessageDialog(HamrahPayApp.currentActivity, "شما این محصول را خریده اید ولی فایل های مورد نیاز را دانلود نکرده اید لطفا به صفحه محصول بروید و فایل ها را دانلود کنید").show();
        }
    }
}
