package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens ActivityShop from the main activity; unlike MainShopDialogListener,
 * there is no dialog to dismiss.
 */
class MainShopListener implements View.OnClickListener {
    final ActivityMain activity;

    MainShopListener(ActivityMain activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityShop.class);
        activity.startActivity(intent);
    }
}
