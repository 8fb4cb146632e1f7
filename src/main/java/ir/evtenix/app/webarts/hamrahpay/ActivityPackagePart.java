/*
 * Shows the parts of one package. onCreate reads DATABASE_NAME, PACKAGE_NAME and CODEPAY from the
 * intent. When the boolean stored under CODEPAY in "MyData" is true, it saves the two names into
 * HamrahPayApp.placeholderText and defaultSuffix; otherwise it shows a toast. It then opens the
 * database named by placeholderText, refills the shared packageParts list behind a
 * PackagePartAdapter, and titles the screen with defaultSuffix. onDestroy closes the database and
 * clears the list.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityPackagePart extends BaseActivity {
    BookDatabase database = null;
    private TextView titleView;
    private ArrayAdapter adapter = null;

    @Override
    protected void onResume() {
        // Registers this screen as the shared current activity on each resume, before refreshing
        // the list.
        HamrahPayApp.currentActivity = this;
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_practice_list);
        Bundle extras = getIntent().getExtras();
        // With no extras a toast is shown; with extras lacking DATABASE_NAME nothing is shown.
        // Either way onCreate carries on.
        if (extras != null) {
            if (extras.containsKey("DATABASE_NAME")) {
                boolean result = false;
                result = isFlagSet(extras.getString("CODEPAY"));
                // On a false flag the shared names keep whatever they held before, and the rest of
                // onCreate still uses them.
                if (result) {
                    HamrahPayApp.placeholderText = extras.getString("DATABASE_NAME");
                    HamrahPayApp.defaultSuffix = extras.getString("PACKAGE_NAME");
                } else {
                    ToastUtils.showToast(HamrahPayApp.appContext, "مشکلی به وجود آمده است دوباره تلاش کنید.");
                }

            }
        } else {
            ToastUtils.showToast(this.getApplicationContext(), "خطا در ورود؛ لطفا دوباره تلاش کنید");
        }

        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        final ListView listView = (ListView) this.findViewById(R.id.lstPracticeList);
        // Same shared-list pattern as the package list: clear packageParts, refill through
        // loadPackageParts on the opened database, then notify the adapter.
        adapter = new PackagePartAdapter(HamrahPayApp.packageParts);
        listView.setAdapter(adapter);

        // placeholderText must already name a database here; above, it is set only when the
        // pay-code flag is true.
        openDatabase(HamrahPayApp.placeholderText);
        HamrahPayApp.packageParts.clear();
        database.loadPackageParts();
        adapter.notifyDataSetChanged();
        titleView = (TextView) this.findViewById(R.id.txtAppTitle);
        titleView.setText(HamrahPayApp.defaultSuffix);
        titleView.setTypeface(HamrahPayApp.defaultFont);
        final ImageView imgBack = (ImageView) this.findViewById(R.id.imgMenuBack);
        imgBack.setOnClickListener(new PackagePartFinishClickListener(this));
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
        imgSideMenu.setOnClickListener(new PackagePartDrawerClickListener(this, drawerLayout));

    }

    public void openDatabase(String name) {
        this.database = new BookDatabase(this);
        try {
            this.database.openDatabase(name);
        } catch (SQLException ex) {
            throw ex;
        }
    }

    /**
     * Reads a boolean from "MyData", false when key is absent.
     */
    public boolean isFlagSet(String key) {
        SharedPreferences mainPreferences = getSharedPreferences(
                "MyData", Context.MODE_PRIVATE);
        return mainPreferences.getBoolean(key, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
        HamrahPayApp.packageParts.clear();
    }

}
