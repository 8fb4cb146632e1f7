/*
 * Holds the name TextView and clickable root of one chapter row, sets the app font once on
 * creation, and on each bind shows the chapter name.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PackagePartViewHolder {

    public TextView nameView;
    public ViewGroup rootLayout;

    public PackagePartViewHolder(View view) {

        nameView = (TextView) view.findViewById(R.id.txtPackagePartname);
        rootLayout = (ViewGroup) view.findViewById(R.id.layoutPackagePart);

        nameView.setTypeface(HamrahPayApp.defaultFont);

    }

    public void bind(ArrayAdapter adapter, Chapter part, int position) {

        final int id = part.id;

        String name = part.name;

        nameView.setText(name);

        // A fresh listener is attached on every bind, replacing the previous one, so a recycled
        // row always opens the chapter it currently shows.
        rootLayout.setOnClickListener(new PackagePartClickListener(this, id,name));
    }

}
