/*
 * Caches the views of one product row. On each bind it fills in the title and prices and sets a
 * click listener that opens the product. When a discount percent is present, it shows the
 * discounted price and percent views and applies the line drawable as the background of the
 * original price. Without a discount, it hides those views and clears that background. Every
 * visibility and background is set on both paths, so a recycled row never keeps the previous
 * product's discount styling.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class ProductViewHolder {

    public TextView nameView;

    public ViewGroup rootLayout;

    public TextView originalPriceView;

    public TextView discountedPriceView;

    public TextView percentView;

    public ProductViewHolder(View view) {

        nameView = (TextView) view.findViewById(R.id.txtNameEducation);
        originalPriceView = (TextView) view.findViewById(R.id.txtProductCast);
        discountedPriceView = (TextView) view.findViewById(R.id.txtRealCast);
        percentView = (TextView) view.findViewById(R.id.txtValuePercent);

        rootLayout = (ViewGroup) view.findViewById(R.id.layoutEducationListAdapter);

        nameView.setTypeface(HamrahPayApp.defaultFont);
        originalPriceView.setTypeface(HamrahPayApp.defaultFont);
        discountedPriceView.setTypeface(HamrahPayApp.defaultFont);
        percentView.setTypeface(HamrahPayApp.defaultFont);

    }

    public void bind(ArrayAdapter adapter, Product product, int position) {

        final int type = product.type;

        final int percent = product.percent;

        int newPrice;

        // The discount is computed in integer arithmetic, multiplying before dividing. A price of
        // 50000 at 20 percent gives minus 10000 and newPrice 40000. A price of 999 at 15 percent
        // gives 14985/100 = 149, so newPrice is 850. percent*price must fit in an int.
        if(percent!=0){

            int main=product.price;

            int minus=percent*main/100;

             newPrice=main-minus;

            discountedPriceView.setVisibility(View.VISIBLE);
            percentView.setVisibility(View.VISIBLE);
            originalPriceView.setBackgroundResource(R.drawable.line);
        }
        else {
            discountedPriceView.setVisibility(View.GONE);
            percentView.setVisibility(View.GONE);
            // A resource id of 0 removes the line background left over from a discounted product.
            originalPriceView.setBackgroundResource(0);
            // newPrice is 0 here only so that the text set below has a value. The discounted view
            // is hidden in this case.
            newPrice=0;
        }

        nameView.setText(product.title);

        // A price of 0 means prices are unknown, so the row shows a message asking the user to go
        // online instead of an amount.
        if(product.price==0)
            originalPriceView.setText("برای مشاهده قیمت ها لطفا آنلاین شوید");
        else
            originalPriceView.setText(product.price + " " + "تومان");

        discountedPriceView.setText(newPrice + " تومان ");

        percentView.setText(product.percent + " درصد تخفیف ");

        // The listener is replaced on each bind with this row's current position and type.
        rootLayout.setOnClickListener(new ProductClickListener(this, position,type));
    }

}
