/*
 * Fetches the product list on a worker thread and rebuilds the two shared static lists on the main
 * thread. It works through Tab2's progressDialog and adapter fields, and through the package
 * adapter of the parent ActivityShop when there is one. The order is fixed: the dialog is created
 * in onPreExecute, the request runs in doInBackground, and onPostExecute dismisses the dialog,
 * parses, and refreshes the adapters. Every failure ends in one retry dialog.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the shop's product list from the app's server: books (type 0) into bookItems, packages (type 1)
 * into packageItems; on failure, a dialog whose button retries.
 */
class ReloadTask extends AsyncTask<Void, Void, String> {

    final Tab2 activity;

    ReloadTask(Tab2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Stored on the activity so that onPostExecute, which runs later on the main thread, can
        // dismiss this same dialog.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("در حال دریافت محصولات...");
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Runs off the main thread; a null result means the server gave no answer.
        return new HttpRequest().fetch(HamrahPayApp.serverUrl + "index.php?action=getProducts", 1);
    }

    @Override
    protected void onPostExecute(String response) {
        // Dismissed before parsing, so the dialog closes on success and on failure alike.
        activity.progressDialog.dismiss();
        try {
            if (response == null) {
                // Turns a missing answer into a JSONException, so one catch block covers both no
                // answer and bad JSON.
                throw new JSONException("no response");
            }
            JSONArray array = new JSONArray(response);
            // The lists are cleared only after the top-level array parses. A bad item later in the
            // loop throws part way and leaves the lists partly filled.
            HamrahPayApp.bookItems.clear();
            HamrahPayApp.packageItems.clear();
            for (int index = 0; index < array.length(); index++) {
                JSONObject item = array.getJSONObject(index);
                Product product = new Product();
                product.title = item.getString("title");
                product.description = item.getString("description");
                product.payCode = item.getString("paycode");
                product.imageName = item.getString("namedb");
                // Any type other than 0, not only 1, puts the product into packageItems.
                product.type = item.getInt("type");
                // pages takes a copy of type.
                product.pages = product.type;
                product.price = item.getInt("price");
                product.percent = item.getInt("percent");
                (product.type == 0 ? HamrahPayApp.bookItems : HamrahPayApp.packageItems).add(product);
            }
        } catch (JSONException e) {
            // The button hands this task to RetryClickListener.
            new AlertDialog.Builder(activity)
                    .setMessage("دریافت محصولات ممکن نشد")
                    .setPositiveButton("تلاش مجدد", new RetryClickListener(this))
                    .show();
        }
        // Runs in every case, including after the failure dialog, so the list shows whatever the
        // shared lists now hold.
        activity.adapter.notifyDataSetChanged();
        // The package adapter belongs to the parent ActivityShop; when Tab2 has another parent or
        // none, that refresh is skipped.
        if (activity.getParent() instanceof ActivityShop) {
            ((ActivityShop) activity.getParent()).packageAdapter.notifyDataSetChanged();
        }
    }
}
