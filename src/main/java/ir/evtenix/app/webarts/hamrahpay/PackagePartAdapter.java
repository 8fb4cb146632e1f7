/*
 * List adapter that renders Chapter items with the adapter_packagepart layout and delegates each
 * row's text and click wiring to PackagePartViewHolder.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PackagePartAdapter extends ArrayAdapter {

    public PackagePartAdapter(ArrayList parts) {
        super(HamrahPayApp.appContext, R.layout.adapter_packagepart, parts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Chapter part = (Chapter) getItem(position);

        PackagePartViewHolder viewHolder;

        // A new row is inflated and given a holder only when no recycled view is passed in.
        // Recycled rows reuse the holder stored in their tag and are simply re-bound.
        if (convertView == null) {
            convertView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_packagepart, parent, false);

            viewHolder = new PackagePartViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PackagePartViewHolder) convertView.getTag();
        }

        viewHolder.bind(this, part, position);

        return convertView;
    }

}
