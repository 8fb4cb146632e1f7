/*
 * Response handler for the news request. On success it parses the body as a JSON array and fills
 * HamrahPayApp.newsList with each element's text_news string; on error it logs the known failure
 * codes.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsCallback implements ResponseCallback {

    public void onResponse(String response) {
        try {
            // A body that is not a JSON array throws here, before the list is replaced, so the
            // earlier news stays.
            JSONArray array = new JSONArray(response);
            // The list is replaced before the loop, so an element missing text_news partway
            // through leaves only the items read before it.
            HamrahPayApp.newsList = new ArrayList();

            for (int index = 0; index < array.length(); ++index) {
                JSONObject item = array.getJSONObject(index);
                HamrahPayApp.newsList.add(item.getString("text_news"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onError(int code) {
        // Codes -1, -2 and -3 each log their own label; any other code is ignored without logging.
        switch (code) {
            case -3:
                Log.i("TAG", "UNKNOWN Exception");
                break;
            case -2:
                Log.i("TAG", "IO Exception");
                break;
            case -1:
                Log.i("TAG", "PROTOCOL Exception");
        }

    }
}
