/*
 * AsyncTask that runs NetworkChecker.check on its first argument off the main thread and returns
 * its string as the task result; execute needs at least one argument.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.AsyncTask;

class TextFetchTask extends AsyncTask<String, Void, String> {
    TextFetchTask() {
    }
    
    protected String doInBackground(String... aobj) {
        return fetchText((String[])aobj);
    }
    
    protected String fetchText(String as[]) {
        return NetworkChecker.check(as[0]);
    }
}
