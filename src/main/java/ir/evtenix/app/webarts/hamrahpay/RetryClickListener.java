package ir.evtenix.app.webarts.hamrahpay;

/**
 * Dismisses first, then starts new ReloadTask and SyncTask instances, since an AsyncTask runs only
 * once.
 */
class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    final ReloadTask task;
    
    RetryClickListener(ReloadTask task1) {
        task = task1;
    }
    
    public void onClick(android.content.DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        (new ReloadTask(task.activity)).execute(new Void[0]);
        (new SyncTask()).execute(new Void[0]);
    }
}
