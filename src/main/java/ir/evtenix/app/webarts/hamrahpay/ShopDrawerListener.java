package ir.evtenix.app.webarts.hamrahpay;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class ShopDrawerListener implements View.OnClickListener {

    final ActivityShop activity;
    private final DrawerLayout drawer;

    ShopDrawerListener(ActivityShop activity, DrawerLayout drawer)
    {
        this.activity = activity;
        this.drawer = drawer;
    }

    /**
     * Chooses drawer.b() or drawer.c(Gravity.LEFT) from drawer.d(Gravity.LEFT), matching the other
     * screens' drawer buttons.
     */
    public void onClick(View v) {
        if (drawer.d(Gravity.LEFT))
            drawer.b();
        else
            drawer.c(Gravity.LEFT);
    }
}
