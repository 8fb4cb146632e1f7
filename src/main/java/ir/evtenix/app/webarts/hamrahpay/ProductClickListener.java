/*
 * Click handler for a product row that opens ActivityProShow with the row's list position and
 * product type.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class ProductClickListener implements View.OnClickListener {

    final ProductViewHolder holder;
    private final int position;
    private final int type;

    ProductClickListener(ProductViewHolder holder, int position, int type) {
        this.holder = holder;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityProShow.class);
        // The value passed is the adapter position, not a product identifier, so the receiving
        // screen must look the product up from that same list ordering.
        intent.putExtra("POSITION_INPUT", position);
        intent.putExtra("TYPE_INPUT",type);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

}
