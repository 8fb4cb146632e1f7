/*
 * Sends the getnews action to the server's index.php through HttpRequestBuilder with a
 * NewsCallback as handler, then hands back the shared news list that the callback fills.
 */
package ir.evtenix.app.webarts.hamrahpay;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class NewsLoader {
    public NewsLoader() {
    }
    
    /**
     * Returns HamrahPayApp.newsList, which NewsCallback replaces on success. On error, the list
     * keeps its previous contents.
     */
    public static List loadNews() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        NewsCallback callback = new NewsCallback();
        ArrayList list = new ArrayList();
        list.add(new BasicNameValuePair("action", "getnews"));
        // The returned list holds this response's news only if execute has run the callback before
        // returning; otherwise the caller gets the earlier list.
        builder.setUrl((new StringBuilder(String.valueOf(HamrahPayApp.serverUrl))).append("index.php").toString()).setParams(list).setCallback(callback).setConnectTimeout(3000).setReadTimeout(5000).execute();
        return HamrahPayApp.newsList;
    }
}
