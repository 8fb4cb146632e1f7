/*
 * Supplies one row per Chapter to a list view, inflating adapter_chapter rows and reusing recycled
 * ones through a ChapterViewHolder kept in the row's tag.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class ChapterListAdapter extends ArrayAdapter<Chapter> {

	public ChapterListAdapter(ArrayList<Chapter> chapters) {
        super(HamrahPayApp.appContext, R.layout.adapter_chapter, chapters);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Chapter chapter = getItem(position);

        ChapterViewHolder viewHolder;
        if (contentView == null) {
			contentView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_chapter, parent, false);
            viewHolder = new ChapterViewHolder(contentView);
            contentView.setTag(viewHolder);
		}else {
            viewHolder = (ChapterViewHolder) contentView.getTag();
        }

        // The position is passed on because bind and its click listener decide locking from the
        // row index, not from the Chapter itself.
        viewHolder.bind(this, chapter, position);
		return contentView;
	}

}
