/*
 * Dialog button handler that dismisses the dialog and starts a new ReloadTask for the same
 * activity plus a new SyncTask; fresh instances are needed because an AsyncTask can execute only
 * once.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ReloadTask task;
    
    RetryClickListener(ReloadTask task) {
        this.task = task;
    }
    
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        (new ReloadTask(task.activity)).execute(new Void[0]);
        (new SyncTask()).execute(new Void[0]);
    }
}
