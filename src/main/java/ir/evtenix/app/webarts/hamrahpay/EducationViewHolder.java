/*
 * Caches the name text and root layout of one product row and, on each bind, shows the product
 * name and attaches a new DownloadClickListener carrying the product's download URL, numbered-book
 * name and display name.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class EducationViewHolder {
    public TextView nameView;
    public ViewGroup rootLayout;

    public EducationViewHolder(View view) {
        nameView = (TextView) view.findViewById(R.id.txtNameEducation);
        rootLayout = (ViewGroup) view.findViewById(R.id.layoutEducationListAdapter);
        nameView.setTypeface(HamrahPayApp.defaultFont);
    }

    public void bind(ArrayAdapter<Product> adapter, Product product, int position) {
        final String urlDownload = product.downloadUrl, nameNumberedBook = product.numberedBookName;
        nameView.setText(product.name);
        final String bookName = product.name;
        // A new listener replaces the old one on every bind, so a recycled row never keeps the
        // previous product's URL.
        rootLayout.setOnClickListener(new DownloadClickListener(this, urlDownload, nameNumberedBook, bookName));
    }
}
