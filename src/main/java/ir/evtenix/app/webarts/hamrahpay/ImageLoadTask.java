/*
 * Downloads an image from a URL on a background thread and shows it in the given ImageView.
 * doInBackground opens only the first URL passed to execute and decodes it; onPostExecute, on the
 * UI thread, sets the result.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    final ActivityProShow activity;
    ImageView imageView;

public ImageLoadTask(ActivityProShow activity, ImageView imageView) {
    super();
    this.activity = activity;
    this.imageView = imageView;
}


	@Override
	protected Bitmap doInBackground(String... urls) {
		return loadBitmap(urls);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	protected Bitmap loadBitmap(String... url) {
		Bitmap bitmap = null;
		try (InputStream stream = new URL(url[0]).openStream()) {
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
