/*
 * Lists educational packages. onCreate loads the SQLCipher libraries, binds an
 * EducationListAdapter to the shared HamrahPayApp.offlineItems list and opens "AllDB". It then
 * empties that list and calls loadBuys before notifying the adapter. onResume registers this
 * activity as HamrahPayApp.currentActivity and refreshes the list, and onDestroy closes the
 * database and empties the shared list.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityPackage extends BaseActivity {
    BookDatabase database = null;
    private TextView titleView;
    private ArrayAdapter adapter = null;

    @Override
    protected void onResume() {
        // Set on each resume, so code that uses HamrahPayApp.currentActivity as a context, such as
        // the paused-download message in ActivityMain, gets this screen.
        HamrahPayApp.currentActivity = this;
        super.onResume();
        // Redraws from the shared list, which other code can change while this screen is in the
        // background.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_practice_list);
        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        titleView = (TextView) this.findViewById(R.id.txtAppTitle);
        titleView.setText("پکیج های آموزشی");
        titleView.setTypeface(HamrahPayApp.defaultFont);
        final ListView listView = (ListView) this.findViewById(R.id.lstPracticeList);
        adapter = new EducationListAdapter(HamrahPayApp.offlineItems);
        listView.setAdapter(adapter);
        openDatabase("AllDB");
        // Emptied right before loadBuys runs on the database opened above, then the adapter is
        // notified so the list view redraws from what the list now holds.
        HamrahPayApp.offlineItems.clear();
        database.loadBuys();
        adapter.notifyDataSetChanged();
        final ImageView imgBack = (ImageView) this.findViewById(R.id.imgMenuBack);
        imgBack.setOnClickListener(new PackageFinishClickListener(this));
        //MENU
        TextView txtMenuTitle = (TextView) this.findViewById(R.id.txtMenuTitle);
        txtMenuTitle.setTypeface(HamrahPayApp.defaultFont);
        TextView txtMshop = (TextView) this.findViewById(R.id.txtMshop);
        TextView txtMinfo = (TextView) this.findViewById(R.id.txtMinfo);
        TextView txtMsite = (TextView) this.findViewById(R.id.txtMsite);
        TextView txtMus = (TextView) this.findViewById(R.id.txtMus);
        TextView txtMshare = (TextView) this.findViewById(R.id.txtMshare);
        TextView txtMstar = (TextView) this.findViewById(R.id.txtMstar);
        TextView txtMoffline = (TextView) this.findViewById(R.id.txtMoffline);
        TextView txtMgift = (TextView) this.findViewById(R.id.txtMgift);
        TextView txtMpackage = (TextView) this.findViewById(R.id.txtMpackage);
        //FONT
        txtMshop.setTypeface(HamrahPayApp.defaultFont);
        txtMinfo.setTypeface(HamrahPayApp.defaultFont);
        txtMsite.setTypeface(HamrahPayApp.defaultFont);
        txtMus.setTypeface(HamrahPayApp.defaultFont);
        txtMshare.setTypeface(HamrahPayApp.defaultFont);
        txtMstar.setTypeface(HamrahPayApp.defaultFont);
        txtMoffline.setTypeface(HamrahPayApp.defaultFont);
        txtMgift.setTypeface(HamrahPayApp.defaultFont);
        txtMpackage.setTypeface(HamrahPayApp.defaultFont);

        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ImageView imgSideMenu = (ImageView) this.findViewById(R.id.imgSideMenu);
        imgSideMenu.setOnClickListener(new PackageDrawerClickListener(this, drawerLayout));

    }

    public void openDatabase(String name) {
        this.database = new BookDatabase(this);
        try {
            this.database.openDatabase(name);
        } catch (SQLException ex) {
            throw ex;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
        HamrahPayApp.offlineItems.clear();
    }
}
