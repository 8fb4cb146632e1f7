/*
 * Sends the bill on a worker thread. params[0] is the product's pay code and params[1] the bill
 * code; both are URL-encoded into the sendBill request. onPostExecute then passes the answer to
 * the activity on the main thread.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.AsyncTask;

/**
 * Sends the code of an offline (bank) payment with the product's pay code to the app's server, and
 * shows its answer.
 */
class SendBillTask extends AsyncTask<String, Void, String> {

    private final ActivitySentBill activity;

    SendBillTask(ActivitySentBill activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String answer = new HttpRequest().fetch(HamrahPayApp.serverUrl + "index.php?action=sendBill&paycode="
                + NetworkChecker.encode(params[0]) + "&billcode=" + NetworkChecker.encode(params[1]), 1);
        // A null answer becomes a fixed retry message, so showAnswer always receives text.
        return answer == null ? "ارسال فیش ممکن نشد؛ لطفا دوباره تلاش کنید" : answer;
    }

    @Override
    protected void onPostExecute(String answer) {
        activity.showAnswer(answer);
    }
}
