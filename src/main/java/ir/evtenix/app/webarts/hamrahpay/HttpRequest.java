/*
 * fetch makes up to attempts GET requests and returns the body of the first 200 response; read
 * drains a stream into a UTF-8 string and is also used by BookDatabase and HttpRequestBuilder.
 */
package ir.evtenix.app.webarts.hamrahpay;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A GET request to the app's server.
 */
class HttpRequest {

    /** The response body, or null when every one of the attempts fails. */
    String fetch(String url, int attempts) {
        // Zero or fewer attempts return null without a request; a non-200 reply or an IOException
        // goes straight to the next attempt with no pause.
        for (int i = 0; i < attempts; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return read(connection.getInputStream());
                    }
                } finally {
                    // The connection is released on every path, including after the body has been
                    // returned.
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    static String read(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
        // read closes the stream it was given, so callers don't.
        input.close();
        // Bytes are decoded only at the end, so a multi-byte character split across two reads
        // stays whole.
        return output.toString(StandardCharsets.UTF_8.name());
    }
}
