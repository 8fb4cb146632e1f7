/*
 * Supplies one row per Book to a list view, inflating adapter_book rows and reusing recycled ones
 * through a BookViewHolder stored as the row's tag. The holder's bind fills text, image and click
 * handling, so getView only manages inflation and recycling.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class BookListAdapter extends ArrayAdapter<Book> {

	public BookListAdapter(ArrayList<Book> books) {
        super(HamrahPayApp.appContext, R.layout.adapter_book, books);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Book book = getItem(position);

        BookViewHolder viewHolder;

		if (contentView == null) {
			contentView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_book, parent, false);
            viewHolder = new BookViewHolder(contentView);
            // The holder is stored as the tag so later calls for a recycled row skip the
            // findViewById lookups.
            contentView.setTag(viewHolder);
		}else {
            viewHolder = (BookViewHolder) contentView.getTag();
        }

        viewHolder.bind(this,  book, position);

		return contentView;
	}

	

}
