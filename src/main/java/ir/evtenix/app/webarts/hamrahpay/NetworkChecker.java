/*
 * Static helpers that answer two questions: whether the device has a connected active network, and
 * what the payment service says about a pay code. The connectivity methods all go through
 * activeNetwork, so a null network info means offline everywhere. Payment queries build a URL from
 * paymentUrl, which the app or a test must set before any call. The pay code comes from
 * ActivityProShow's static field, so it is the one that activity last stored.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Connectivity checks, and the payment service's answers about this device's payments.
 */
public class NetworkChecker {

    /** The payment service, ending in "/". */
    static String paymentUrl;

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A null info means there is no active network, and the method then answers false.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        // Gives the same answer as isConnected; it has no separate check.
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /** "WIFI", "MOBILE" and so on, or "NONE" offline. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // String.valueOf turns a null type name into the text "null" rather than returning null.
        return info == null ? "NONE" : String.valueOf(info.getTypeName());
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when nothing is connected, and every caller in this
        // class handles that null.
        return manager.getActiveNetworkInfo();
    }

    /** This device's id. */
    public static String getConnectionInfo(Context context) {
        // String.valueOf makes a missing id come back as "null", never as a null reference.
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The code of this device's payment for the product on show: the product's pay code. */
    public static String getDefaultConnectionInfo() {
        // Reads a static field that ActivityProShow writes, so the answer changes whenever that
        // field is reassigned.
        return ActivityProShow.payCode;
    }

    public static String createPayCode() {
        return getDefaultConnectionInfo();
    }

    /** The payment's status: SUCCESSFUL_PAYMENT, INVALID_TRANSACTION, BAD_PARAMETERS, or TRY_AGAIN when unreachable. */
    public static String check(String payCode) {
        // A pay code of "BK-riyazi2" produces ".../check?code=BK-riyazi2", because letters, digits
        // and '-' pass through encode unchanged.
        String answer = new HttpRequest().fetch(paymentUrl + "check?code=" + encode(payCode), 1);
        // fetch gives null when there is no answer; TRY_AGAIN keeps that case apart from the
        // service's own replies.
        return answer == null ? "TRY_AGAIN" : answer;
    }

    static String encode(String value) {
        // Form encoding in UTF-8: a space becomes "+" and non-ASCII text becomes %XX bytes, so the
        // values are safe inside a query string.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
