package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class BookClickListener implements View.OnClickListener {
    final BookViewHolder holder;
    private final int bookId;
    private final String imageUrl;
    private final int bookNumber;

    BookClickListener(BookViewHolder holder, int bookId, String imageUrl, int bookNumber) {
        this.holder = holder;
        this.bookId = bookId;
        this.imageUrl = imageUrl;
        this.bookNumber = bookNumber;
    }

    /**
     * The value sent under "IMAGE_URL" is the book's image name from BookViewHolder, not a URL.
     */
    public void onClick(View view) {
        Intent intent = new Intent(
                HamrahPayApp.currentActivity, ActivityChapter.class);
        intent.putExtra("ID_BOOK", bookId);
        intent.putExtra("IMAGE_URL", imageUrl);
        intent.putExtra("NUMBER_BOOK", bookNumber);
        HamrahPayApp.currentActivity.startActivity(intent);
    }
}
