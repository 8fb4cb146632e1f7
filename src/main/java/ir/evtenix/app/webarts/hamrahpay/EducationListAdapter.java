/*
 * Supplies one row per Product to a list view, inflating adapter_education_list rows and reusing
 * recycled ones through an EducationViewHolder kept in the row's tag. Binding then sets the
 * product name and a DownloadClickListener for each row.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class EducationListAdapter extends ArrayAdapter<Product> {

	public EducationListAdapter(ArrayList<Product> items) {
        super(HamrahPayApp.appContext, R.layout.adapter_education_list, items);
    }

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		Product product = getItem(position);

        EducationViewHolder viewHolder;
        if (contentView == null) {
            contentView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_education_list, parent, false);
            viewHolder = new EducationViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (EducationViewHolder) contentView.getTag();
        }

        viewHolder.bind(this, product, position);

        return contentView;
	}

}
