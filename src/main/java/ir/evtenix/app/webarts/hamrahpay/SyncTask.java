/*
 * Runs NewsLoader.loadNews on a worker thread. The task defines no onPostExecute, so the list it
 * returns is not used by the task itself.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.AsyncTask;

import java.util.List;

/**
 * Loads the news from the app's server in the background (NewsLoader).
 */
class SyncTask extends AsyncTask<Void, Void, List> {

    @Override
    protected List doInBackground(Void... params) {
        return NewsLoader.loadNews();
    }
}
