/*
 * Sends the status query on a worker thread. params[0] is the pay code and params[1] the client
 * value; both are URL-encoded into the request. The string it returns goes to the caller through
 * AsyncTask.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.AsyncTask;

/**
 * Asks the payment service for a product's status (READY_TO_PAY, BEFORE_PAID, BAD_PARAMETERS) from its
 * pay code and the client's network type or device id; a message when the service can't be reached.
 */
class PaymentStatusTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... params) {
        String status = new HttpRequest().fetch(NetworkChecker.paymentUrl + "status?code=" + NetworkChecker.encode(params[0])
                + "&client=" + NetworkChecker.encode(params[1]), 1);
        // A null answer means the service could not be reached. The fixed message takes its place,
        // so the caller shows it like any other answer.
        return status == null ? "ارتباط با سرویس پرداخت برقرار نشد" : status;
    }
}
