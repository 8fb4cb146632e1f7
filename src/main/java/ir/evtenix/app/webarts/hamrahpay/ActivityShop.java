/*
 * Shop screen with two tabs: the books tab runs Tab2 as an activity embedded through a
 * LocalActivityManager, and the packages tab shows the lstPackages list backed by
 * HamrahPayApp.packageItems. Because Tab2 lives inside this activity, onResume, onPause and
 * onDestroy each pass their step on to the manager.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The shop: a tab of books (Tab2, which loads the product list) and a tab of packages.
 */
public class ActivityShop extends BaseActivity {

    ProductAdapter packageAdapter;
    private LocalActivityManager activityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_shop);

        TextView titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setText("فروشگاه");
        titleView.setTypeface(HamrahPayApp.defaultFont);
        ((ImageView) findViewById(R.id.imgMenuBack)).setOnClickListener(new ShopCloseListener(this));

        // The shared list is emptied before it is wrapped, so each new shop screen starts with no
        // packages; the adapter shows whatever is added to that same list afterwards.
        HamrahPayApp.packageItems.clear();
        packageAdapter = new ProductAdapter(HamrahPayApp.packageItems);
        ((ListView) findViewById(R.id.lstPackages)).setAdapter(packageAdapter);

        // With singleMode false the manager can keep more than one embedded activity alive.
        activityManager = new LocalActivityManager(this, false);
        // The manager gets its create step before the tab host is set up with it, since intent
        // tabs such as Tab2 are started through it.
        activityManager.dispatchCreate(savedInstanceState);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(activityManager);
        tabHost.addTab(tabHost.newTabSpec("books").setIndicator("کتاب ها").setContent(new Intent(this, Tab2.class)));
        // This tab shows a view already in the layout rather than an activity.
        tabHost.addTab(tabHost.newTabSpec("packages").setIndicator("پکیج ها").setContent(R.id.lstPackages));

        initMenuFont();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((ImageView) findViewById(R.id.imgSideMenu)).setOnClickListener(new ShopDrawerListener(this, drawerLayout));
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells the embedded activities whether the shop is leaving for good or only
        // pausing.
        activityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the manager's activities here keeps Tab2 from outliving the screen that holds
        // it.
        activityManager.dispatchDestroy(isFinishing());
    }
}
