/*
 * Collects the URL, form parameters, callback and timeouts through chained setters; execute then
 * encodes the parameters, sends them as one POST body, and reports either the UTF-8 response body
 * or a negative error code to the callback. setUrl, setParams and setCallback have no defaults and
 * must be called before execute.
 */
package ir.evtenix.app.webarts.hamrahpay;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * A form POST to the app's server; execute() runs on the calling thread and tells the callback.
 */
class HttpRequestBuilder {

    private String url;
    private List<NameValuePair> params;
    private ResponseCallback callback;
    /**
     * Timeouts left unset stay 0, which HttpURLConnection takes as waiting without limit.
     */
    private int connectTimeout;
    private int readTimeout;

    HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    HttpRequestBuilder setParams(List params) {
        this.params = params;
        return this;
    }

    HttpRequestBuilder setCallback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    HttpRequestBuilder setConnectTimeout(int millis) {
        this.connectTimeout = millis;
        return this;
    }

    HttpRequestBuilder setReadTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    void execute() {
        StringBuilder form = new StringBuilder();
        // Pairs are joined as name=value with & between them, each side passed through
        // NetworkChecker.encode: pairs a with 1 and b with 2 give a=1&b=2 when encoding leaves
        // them unchanged.
        for (NameValuePair pair : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(NetworkChecker.encode(pair.getName())).append('=').append(NetworkChecker.encode(pair.getValue()));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Sending a body makes HttpURLConnection use POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream output = connection.getOutputStream();
            output.write(form.toString().getBytes(StandardCharsets.UTF_8));
            output.close();
            try {
                // Any status other than 200 raises ProtocolException, reported as -1.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new ProtocolException("HTTP " + connection.getResponseCode());
                }
                callback.onResponse(HttpRequest.read(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (ProtocolException e) {
            // ProtocolException is a subclass of IOException, so it is caught first to report -1
            // instead of -2.
            callback.onError(-1);
        } catch (IOException e) {
            // -2 covers every other I/O failure, timeouts included, since SocketTimeoutException
            // is an IOException.
            callback.onError(-2);
        } catch (RuntimeException e) {
            // A RuntimeException thrown inside callback.onResponse also lands here, so that
            // callback gets onError(-3) after its response.
            callback.onError(-3);
        }
    }
}
