/*
 * Opens ActivityChapter for one book when its list row is tapped, passing the book's id, image
 * name and number as extras. BookViewHolder.bind creates a new listener on every bind, so the
 * captured values follow the row's current book.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class BookClickListener implements View.OnClickListener {
    final BookViewHolder holder;
    private final int bookId;
    private final String imageName;
    private final int bookNumber;

    BookClickListener(BookViewHolder holder, int bookId, String imageName, int bookNumber) {
        this.holder = holder;
        this.bookId = bookId;
        this.imageName = imageName;
        this.bookNumber = bookNumber;
    }

    /**
     * The book's image name from BookViewHolder is sent under "IMAGE_URL".
     */
    public void onClick(View view) {
        // The intent starts from the shared HamrahPayApp.currentActivity, which must be set when
        // the tap arrives.
        Intent intent = new Intent(
                HamrahPayApp.currentActivity, ActivityChapter.class);
        intent.putExtra("ID_BOOK", bookId);
        intent.putExtra("IMAGE_URL", imageName);
        intent.putExtra("NUMBER_BOOK", bookNumber);
        HamrahPayApp.currentActivity.startActivity(intent);
    }
}
