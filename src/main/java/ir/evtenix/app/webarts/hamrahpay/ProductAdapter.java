/*
 * List adapter that renders Product items with the adapter_proshow layout, creating a
 * ProductViewHolder for newly inflated rows and reusing the one stored in a recycled row's tag.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class ProductAdapter extends ArrayAdapter {

    public ProductAdapter(ArrayList products) {
        super(HamrahPayApp.appContext, R.layout.adapter_proshow, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Product product = (Product) getItem(position);

        ProductViewHolder viewHolder;

        if (convertView == null) {
            convertView = HamrahPayApp.layoutInflater.inflate(R.layout.adapter_proshow, parent, false);

            viewHolder = new ProductViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        // The list position is passed on to bind, which forwards it to the click listener in place
        // of a product id.
        viewHolder.bind(this, product, position);

        return convertView;
    }

}
