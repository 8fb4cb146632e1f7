/*
 * Activity that shows products from the shared HamrahPayApp.bookItems list through a
 * ProductAdapter. On creation it loads the SQLCipher native libraries and creates a BookDatabase.
 * When offline it shows an offline dialog and loads free products from the "AllDB" database; when
 * online it starts a TimeOffTask and a ReloadTask instead. onResume refreshes the adapter, and
 * onDestroy closes the current database and empties the shared list.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class Tab2 extends Activity {

    BookDatabase database = null;

    ProgressDialog progressDialog;
    ArrayAdapter adapter;

    @Override
    protected void onResume() {
        // Set before super.onResume so that dialogs raised elsewhere on
        // HamrahPayApp.currentActivity, such as in the purchase listener, attach to this screen.
        HamrahPayApp.currentActivity = this;
        super.onResume();
        // adapter is null only before onCreate has built it; otherwise the list is redrawn from
        // its data each time the activity resumes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab2);

        // The SQLCipher native libraries must be loaded before any BookDatabase here is opened.
        SQLiteDatabase.loadLibs(getApplicationContext());
        database = new BookDatabase(this);

        ListView lstProducts = (ListView) findViewById(R.id.lstShowProduct);
        adapter = new ProductAdapter(HamrahPayApp.bookItems);
        lstProducts.setAdapter(adapter);

        // The shared list is emptied after the adapter is attached, so whichever path runs below
        // starts from an empty list.
        HamrahPayApp.bookItems.clear();

        if (!NetworkChecker.isConnected(getBaseContext())) {
            final Dialog dialog = new Dialog(Tab2.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ofline);
            ImageView ivClose = (ImageView) dialog.findViewById(R.id.imgDialogClose);
            Button btnDismis = (Button) dialog.findViewById(R.id.btnDismis);
            btnDismis.setTypeface(HamrahPayApp.defaultFont);
            TextView txtGoodBye = (TextView) dialog.findViewById(R.id.txtGoodBye);
            txtGoodBye.setTypeface(HamrahPayApp.defaultFont);
            ivClose.setOnClickListener(new DialogCloseClickListener(this, dialog));
            btnDismis.setOnClickListener(new DialogDismissClickListener(this, dialog));
            dialog.show();
            // The dialog is shown without waiting, and data still loads behind it. loadDatabase
            // replaces the BookDatabase created above with a new one opened on "AllDB" before free
            // products are loaded from it.
            loadDatabase("AllDB");
            database.loadFreeProducts();
        } else {
            new TimeOffTask(Tab2.this).execute(new Void[0]);
            new ReloadTask(Tab2.this).execute();
        }
    }

    /**
     * Replaces the database field with a new BookDatabase and opens the named database on it. An
     * SQLException is passed on to the caller unchanged.
     */
    public void loadDatabase(String databaseName) {
        this.database = new BookDatabase(this);
        try {
            database.openDatabase(databaseName);
        } catch (SQLException sqle) {
            throw sqle;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever BookDatabase is current, which is the one from loadDatabase if the
        // offline path ran. The shared list is cleared so the next screen does not see these
        // items.
        database.close();
        HamrahPayApp.bookItems.clear();
    }
}
