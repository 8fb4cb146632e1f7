/*
 * List adapter that renders Practice items with the adapter_practice layout, inflating a row and
 * its PracticeViewHolder only when no recycled view is available and otherwise reusing the holder
 * kept in the view's tag.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PracticeAdapter extends ArrayAdapter {

    BookDatabase listener = null;

    public PracticeAdapter(ArrayList practices) {
        super(HamrahPayApp.appContext, R.layout.adapter_practice, practices);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Practice practice = (Practice) getItem(position);

        PracticeViewHolder viewHolder;

        if (convertView == null) {
            convertView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_practice, parent, false);

            viewHolder = new PracticeViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PracticeViewHolder) convertView.getTag();
        }

        // Binding on every call is required because a recycled row still shows the practice from
        // its previous position.
        viewHolder.bind(this, practice, position);

        return convertView;
    }

}
