/*
 * Handles a purchase-and-download click for ActivityProShow. It first requires a network
 * connection and mounted external storage, then asks a PaymentStatusTask for the status of
 * ActivityProShow.payCode. On BEFORE_PAID it records the purchase in the database and in the
 * MyData preferences, and queues a DownloadManager download of the product file if storage and
 * free space allow. It then waits on a TextFetchTask and shows a toast for any result except
 * SUCCESSFUL_PAYMENT. All product data is read from static fields of ActivityProShow, which must
 * be set before a click, and the DownloadManager and download id are written back onto the
 * activity.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.concurrent.ExecutionException;

class ProShowPurchaseClickListener implements View.OnClickListener {

    private final ActivityProShow activity;
    /**
     * Free space in megabytes, captured when the listener is built and not re-measured on click.
     * Only values above 45 allow a download: 45 shows the not-enough-space dialog, while 46 queues
     * the request.
     */
    private final long freeSpaceMb;

    ProShowPurchaseClickListener(ActivityProShow activity, long freeSpaceMb) {
        this.activity = activity;
        this.freeSpaceMb = freeSpaceMb;
    }

    @Override
    public void onClick(View v) {
        try {
            // Read up front but consulted only after the connectivity check. Any state other than
            // MEDIA_MOUNTED, including read-only storage, leads to the final insert-storage
            // dialog.
            String state = Environment.getExternalStorageState();
            if (!NetworkChecker.isConnected(activity.getBaseContext())) {
                final MessageDialog dialog = new MessageDialog(activity, "دستگاه شما به اینترنت متصل نمیباشد . لطفا از صحت اتصال به اینترنت اطمینان حاصل فرمایید.");
                dialog.show();
            } else if (state.equals(Environment.MEDIA_MOUNTED)) {
                String uniqueID = NetworkChecker.getConnectionInfo(activity.getBaseContext());
                // execute(...).get() waits for the task to finish and returns its string. An
                // interruption or task failure goes to the catch blocks at the end, which print
                // the stack trace, so no message is shown.
                String retrieved = new PaymentStatusTask().execute(ActivityProShow.payCode, uniqueID).get();
                // READY_TO_PAY means the code is not paid yet, so only a dialog is shown and
                // nothing is stored.
                if (retrieved.equals("READY_TO_PAY")) {
                    final MessageDialog dialog = new MessageDialog(activity, "هنوز خرید انجام نشده است،لطفا ابتدا مراحل خرید را انجام بدهید سپس برای دانلود فایل ها اقدام نمایید");
                    dialog.show();
                } else if (retrieved.equals("BEFORE_PAID")) {
                    // The purchase is saved to the database, and its pay code flagged true in
                    // preferences, before any storage or space check. It therefore stays recorded
                    // even if no download is queued below.
                    activity.database.insertBuy(ActivityProShow.productTitle, ActivityProShow.payCode, ActivityProShow.imageName, ActivityProShow.productPages);
                    SharedPreferences preferences = activity.getSharedPreferences("MyData", 0);
                    SharedPreferences.Editor preferenceEditor = preferences.edit();
                    preferenceEditor.putBoolean(ActivityProShow.payCode, true);
                    // commit writes synchronously. The same editor is reused and committed again
                    // after a download is queued.
                    preferenceEditor.commit();
                    if (HamrahPayApp.isExternalStorageAvailable(true)) {
                        File dataFile = new File(activity.getExternalFilesDir("database"), ActivityProShow.imageName);
                        // A file with the product's image name already in the external "database"
                        // directory counts as downloaded. Its size and completeness are not
                        // checked.
                        if (dataFile.exists()) {
                            ToastUtils.showToast(HamrahPayApp.appContext, "فایل قبلا دانلود شده است");
                        } else {
                            if (freeSpaceMb > 45) {
                                // The DownloadManager and the id returned by enqueue are kept on
                                // the activity, so code holding the activity can refer to this
                                // download afterwards.
                                activity.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                DownloadManager.Request dataRequest = new DownloadManager.Request(Uri.parse(HamrahPayApp.serverUrl + "fileServer/" + ActivityProShow.imageName));
                                dataRequest.setTitle(ActivityProShow.productTitle);
                                dataRequest.setDescription("در حال دانلود...");
                                dataRequest.setDestinationInExternalFilesDir(activity, "/database/", ActivityProShow.imageName);
                                activity.downloadId = activity.downloadManager.enqueue(dataRequest);
                                Toast.makeText(HamrahPayApp.appContext, "دانلود شروع شد از نوار اعلان میزان دانلود را مشاهده کنید", Toast.LENGTH_LONG).show();
                                // Stores productPrice under payCode + "_size" and the download id
                                // under payCode + "_idDownload". The commit that follows persists
                                // both entries beyond this listener.
                                preferenceEditor.putInt(ActivityProShow.payCode + "_size", ActivityProShow.productPrice);
                                preferenceEditor.putLong(ActivityProShow.payCode + "_idDownload", activity.downloadId);
                                preferenceEditor.commit();
                            } else {
                                final MessageDialog dialog = new MessageDialog(HamrahPayApp.currentActivity, "برای دانلود به حداقل 50 مگابایت فضای خالی نیاز است");
                                dialog.show();
                            }
                        }
                    } else {
                        final MessageDialog dialog = new MessageDialog(HamrahPayApp.currentActivity, "حافظه جانبی خود را وارد کنید");
                        dialog.show();
                    }

                    // Runs after every BEFORE_PAID path, whether or not a download was queued, and
                    // again waits for the task's string. Only SUCCESSFUL_PAYMENT is silent;
                    // TRY_AGAIN, BAD_PARAMETERS, INVALID_TRANSACTION and anything else each get
                    // their own toast.
                    String result = new TextFetchTask().execute(NetworkChecker.getDefaultConnectionInfo()).get();
                    if (!result.equals("SUCCESSFUL_PAYMENT")) {
                        if (result.equals("TRY_AGAIN")) {
                            Toast.makeText(activity.getApplicationContext(), "خطایی در ثبت تراکنش به وجود امده است . لطفا مجدد تلاش بفرمایید.", Toast.LENGTH_LONG).show();
                        } else if (result.equals("BAD_PARAMETERS")) {
                            Toast.makeText(activity.getApplicationContext(), "کد پرداخت را وارد نشده است", Toast.LENGTH_LONG).show();
                        } else if (result.equals("INVALID_TRANSACTION")) {
                            Toast.makeText(activity.getApplicationContext(), "تراکنش معتبر نمیباشد یا توسط کاربر لغو شده است.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "خطای نامشخص!", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Any other status string is shown to the user as it was returned, in a long
                    // toast.
                    Toast.makeText(activity.getApplicationContext(), retrieved, Toast.LENGTH_LONG).show();
                }
            } else {
                final MessageDialog dialog = new MessageDialog(activity, "فایل های دانلودی ممکن هست حجم زیادی داشته باشند .لطفا حافظه خارجی را درون دستگاه قرار دهیید. سپس اقدام به دانلود نمایید.");
                dialog.show();
            }


        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

}
