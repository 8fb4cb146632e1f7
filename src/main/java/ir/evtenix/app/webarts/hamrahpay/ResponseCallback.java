/*
 * Callback pair through which a request reports either its response body or a negative error code.
 */
package ir.evtenix.app.webarts.hamrahpay;

/**
 * The answer of an HttpRequestBuilder request: its body, or an error code (-1 protocol, -2 I/O, -3 other).
 */
interface ResponseCallback {

    void onResponse(String response);

    void onError(int code);
}
