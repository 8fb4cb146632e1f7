/*
 * Caches the views of one book row and fills them for a given Book. Each bind loads the cover from
 * the app's assets as the image name plus ".jpg", decodes it into a bitmap and installs a new
 * BookClickListener carrying the book's id, image name and number.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

class BookViewHolder {
    public TextView nameView;
    public ViewGroup rootLayout;
    public ImageView imageView;

    public BookViewHolder(View view) {
        nameView = (TextView) view.findViewById(R.id.txtBookName);
        rootLayout = (ViewGroup) view.findViewById(R.id.layoutRootBook);
        imageView = (ImageView) view.findViewById(R.id.imgImageBook);

        nameView.setTypeface(HamrahPayApp.defaultFont);
        // FIT_XY stretches the cover to the view bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void bind(ArrayAdapter<Book> adapter, Book book, int position) {
        nameView.setText(book.name);
        final int numberBook = book.bookNumber, idBook = book.bookId;
        final String imageName = book.imageName;
        AssetManager asset = HamrahPayApp.appContext.getAssets();
        // The asset is opened and decoded on the calling thread every time the row is bound, and
        // try-with-resources closes the stream once decoding ends or fails; for image name "x" the
        // asset "x.jpg" is read.
        try (InputStream input = asset.open(imageName + ".jpg")) {
            Bitmap image = BitmapFactory.decodeStream(input);
            imageView.setImageBitmap(image);
        } catch (IOException e) {
            // A missing asset is logged and clears the image; the row still gets its text and click
            // listener.
            e.printStackTrace();
            imageView.setImageBitmap(null);
        }
        // The new listener replaces any earlier one on this recycled row, so a tap always uses the
        // book from the latest bind.
        rootLayout.setOnClickListener(new BookClickListener(this, idBook, imageName, numberBook));
    }
}
