/*
 * Lists the practices of one chapter. onCreate reads the chapter from the intent and opens the
 * database. It then clears the shared practice list and asks the database to load the chapter's
 * practices before refreshing the adapter. Each screen keeps its own database in listDatabase; on
 * resume it publishes that database through the static field and marks itself as
 * HamrahPayApp.currentActivity. onDestroy closes that database and empties the shared list.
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

/**
 * Lists the practices of one chapter. The list is backed by the shared HamrahPayApp.practices.
 */
public class ActivityPracticeList extends BaseActivity
{
    /**
     * This field is static, so it refers to the database of the screen resumed last; each screen
     * closes its own listDatabase.
     */
    public static BookDatabase database = null;
    /**
     * Set only by openDatabase, which onCreate calls before onResume reads this field.
     */
    private BookDatabase listDatabase;

    private TextView titleView;
    private ArrayAdapter adapter;

    @Override
    protected void onResume()
    {
        // These run before super.onResume, so the static fields already point at this screen when
        // the base class's onResume runs.
        HamrahPayApp.currentActivity = this;
        database = listDatabase;
        super.onResume();
        // Redraws from the shared list, which another screen may have changed while this one was
        // paused.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.rbt_activity_practice_list);

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("ID_CHAPTER"))
            {
                // The chapter name, not its id, is stored in HamrahPayApp.chapterName. It becomes the
                // title here and in ActivityPracticeShow.
                HamrahPayApp.chapterName = extras.getString("NAME_CHAPTER");
            }
        }
        else
            ToastUtils.showToast(getApplicationContext(),"خطا در ورود؛ لطفا دوباره تلاش کنید");

        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);
        final ListView listView = (ListView) findViewById(R.id.lstPracticeList);
        // The adapter wraps the shared list itself, so clearing and refilling that list below
        // needs only notifyDataSetChanged.
        adapter = new PracticeAdapter(HamrahPayApp.practices);
        listView.setAdapter(adapter);
        openDatabase(HamrahPayApp.databaseName);

        // Cleared first so that practices from a previously opened chapter do not stay in the
        // list.
        HamrahPayApp.practices.clear();
        // A missing ID_CHAPTER extra loads chapter 0.
        database.loadPractices(getIntent().getIntExtra("ID_CHAPTER", 0));

        adapter.notifyDataSetChanged();

        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setTypeface(HamrahPayApp.defaultFont);
        titleView.setText(HamrahPayApp.chapterName);

        ((ImageView) this.findViewById(R.id.imgMenuBack)).setOnClickListener(new PracticeListFinishClickListener(this));

        ((TextView) this.findViewById(R.id.txtMenuTitle)).setTypeface(HamrahPayApp.defaultFont);
        TextView mshop = ((TextView) this.findViewById(R.id.txtMshop));
        TextView mInfo = ((TextView) this.findViewById(R.id.txtMinfo));
        TextView msite = ((TextView) this.findViewById(R.id.txtMsite));
        TextView mus = ((TextView) this.findViewById(R.id.txtMus));
        TextView mshare = ((TextView) this.findViewById(R.id.txtMshare));
        TextView mstar =((TextView) this.findViewById(R.id.txtMstar));
        TextView moffline = ((TextView) this.findViewById(R.id.txtMoffline));
        TextView mgift =((TextView) this.findViewById(R.id.txtMgift));
        TextView mpackage = ((TextView) this.findViewById(R.id.txtMpackage));
        mshop.setTypeface(HamrahPayApp.defaultFont);
        mInfo.setTypeface(HamrahPayApp.defaultFont);
        msite.setTypeface(HamrahPayApp.defaultFont);
        mus.setTypeface(HamrahPayApp.defaultFont);
        mshare.setTypeface(HamrahPayApp.defaultFont);
        mstar.setTypeface(HamrahPayApp.defaultFont);
        moffline.setTypeface(HamrahPayApp.defaultFont);
        mgift.setTypeface(HamrahPayApp.defaultFont);
        mpackage.setTypeface(HamrahPayApp.defaultFont);

        DrawerLayout drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        ImageView sideMenuToggle = ((ImageView)this.findViewById(R.id.imgSideMenu));
        sideMenuToggle.setOnClickListener(new PracticeListDrawerClickListener(this,drawerLayout));
    }

    public void openDatabase(String name)
    {
        // listDatabase keeps this screen's own instance, because another screen may later replace
        // the static database.
        database = new BookDatabase(this);
        listDatabase = database;
        try
        {
            database.openDatabase(name);
        }
        catch (SQLException e)
        {
            throw e;
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        listDatabase.close();
        // Empties the shared list, so the next screen to use it starts from an empty list.
        HamrahPayApp.practices.clear();
    }

}
