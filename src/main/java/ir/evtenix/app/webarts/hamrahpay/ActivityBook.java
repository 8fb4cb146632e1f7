/*
 * Screen that shows books in a grid for a subject group and level passed in the launching intent.
 * onCreate loads the SQLCipher native libraries, builds the title bar, asks a BookDatabase to load
 * books into the app-wide HamrahPayApp.books list, refreshes the grid and styles the drawer menu.
 * The title bar has to be set up before the list, because the subject label is written into
 * titleText during list setup. onDestroy closes the database and empties the shared book list.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.sqlcipher.database.SQLiteDatabase;

public class ActivityBook extends BaseActivity {

  // Properties
  private TextView titleText;
  private ArrayAdapter bookAdapter;

  /**
   * Static, so these values outlive one instance; extras without BDNAME_INPUT leave the previous
   * type and level in place.
   */
  private static int bookType;
  private static int bookLevel;

  BookDatabase database = null;

  // Methods
  @Override
  protected void onResume() {
    // Recorded before super.onResume; the adapter is then notified so the grid redraws from the
    // current contents of its list.
    HamrahPayApp.currentActivity = this;
    super.onResume();
    if (bookAdapter != null) {
      bookAdapter.notifyDataSetChanged();
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rbt_activity_book);

    // The native SQLCipher libraries must be loaded before BookDatabase opens an encrypted
    // database.
    SQLiteDatabase.loadLibs(getApplicationContext());
    database = new BookDatabase(this);

    // Order matters: setupBookList writes the subject into titleText, which setupTitleBar assigns.
    setupTitleBar();
    setupBookList();
    setupDrawerMenu();
  }
  private void setupBookList() {
    Bundle extras = getIntent().getExtras();
    // With no extras at all a toast is shown, and the list still loads using whatever type and
    // level the static fields hold.
    if (extras != null) {
      if (extras.containsKey("BDNAME_INPUT")) {
        bookType = extras.getInt("TYPE_INPUT");
        bookLevel = extras.getInt("LEVEL_INPUT");
        showSubjectTitle(bookType, bookLevel);
      }
    } else {
      ToastUtils.showToast(getApplicationContext(), "خطا در ورود؛ لطفا دوباره تلاش کنید");
    }
    GridView bookGrid = (GridView) findViewById(R.id.grdBook);
    bookAdapter = new BookListAdapter(HamrahPayApp.books);
    bookGrid.setAdapter(bookAdapter);

    // openDatabase replaces the BookDatabase made in onCreate with a new one before loading.
    openDatabase(HamrahPayApp.databaseName);
    // The shared list is emptied before loading, and the adapter is notified afterwards so the
    // grid redraws.
    HamrahPayApp.books.clear();
    if (HamrahPayApp.databaseName == "AllDB") {
      database.loadBooksByTypeAndLevel(bookType, bookLevel);
    } else {
      database.loadBooks();
    }
    bookAdapter.notifyDataSetChanged();
  }
  private void setupTitleBar()
  {
    titleText = (TextView) findViewById(R.id.txtAppTitle);
    titleText.setTypeface(HamrahPayApp.defaultFont);
    ImageView img = (ImageView) findViewById(R.id.imgMenuBack);
    img.setOnClickListener(new BookFinishClickListener(this));
  }
  private void setupDrawerMenu()
  {
    TextView txtTitle = (TextView) findViewById(R.id.txtMenuTitle);
    txtTitle.setTypeface(HamrahPayApp.defaultFont);

    TextView txt1 = (TextView) findViewById(R.id.txtMshop);
    TextView txt2 = (TextView) findViewById(R.id.txtMinfo);
    TextView txt3 = (TextView) findViewById(R.id.txtMsite);
    TextView txt4 = (TextView) findViewById(R.id.txtMus);
    TextView txt5 = (TextView) findViewById(R.id.txtMshare);
    TextView txt6 = (TextView) findViewById(R.id.txtMstar);
    TextView txt7 = (TextView) findViewById(R.id.txtMoffline);
    TextView txt8 = (TextView) findViewById(R.id.txtMgift);
    TextView txt9 = (TextView) findViewById(R.id.txtMpackage);

    txt1.setTypeface(HamrahPayApp.defaultFont);
    txt2.setTypeface(HamrahPayApp.defaultFont);
    txt3.setTypeface(HamrahPayApp.defaultFont);
    txt4.setTypeface(HamrahPayApp.defaultFont);
    txt5.setTypeface(HamrahPayApp.defaultFont);
    txt6.setTypeface(HamrahPayApp.defaultFont);
    txt7.setTypeface(HamrahPayApp.defaultFont);
    txt8.setTypeface(HamrahPayApp.defaultFont);
    txt9.setTypeface(HamrahPayApp.defaultFont);

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    ImageView sideImg = (ImageView) findViewById(R.id.imgSideMenu);
    sideImg.setOnClickListener(new BookDrawerListener(this, drawer));
  }

  /**
   * Each of the nine pairs (type 1 to 3 with level 1 to 3) sets the same label on the title and in
   * HamrahPayApp.defaultSuffix; for example, type 2 with level 3 takes the sixth branch. Any other
   * pair leaves both unchanged.
   */
  private void showSubjectTitle(int typeInt, int levelInt) {
    if (typeInt == 1 && levelInt == 1) {
      titleText.setText("ریاضی و فیزیک - سال دوم");
      HamrahPayApp.defaultSuffix = "ریاضی و فیزیک - سال دوم";
    } else if (typeInt == 1 && levelInt == 2) {
      titleText.setText("ریاضی و فیزیک - سال سوم");
      HamrahPayApp.defaultSuffix = "ریاضی و فیزیک - سال سوم";
    } else if (typeInt == 1 && levelInt == 3) {
      titleText.setText("ریاضی و فیزیک - پیش دانشگاهی");
      HamrahPayApp.defaultSuffix = "ریاضی و فیزیک - پیش دانشگاهی";
    } else if (typeInt == 2 && levelInt == 1) {
      titleText.setText("علوم تجربی - سال دوم");
      HamrahPayApp.defaultSuffix = "علوم تجربی - سال دوم";
    } else if (typeInt == 2 && levelInt == 2) {
      titleText.setText("علوم تجربی - سال سوم");
      HamrahPayApp.defaultSuffix = "علوم تجربی - سال سوم";
    } else if (typeInt == 2 && levelInt == 3) {
      titleText.setText("علوم تجربی - پیش دانشگاهی");
      HamrahPayApp.defaultSuffix = "علوم تجربی - پیش دانشگاهی";
    } else if (typeInt == 3 && levelInt == 1) {
      titleText.setText("علوم انسانی - سال دوم");
      HamrahPayApp.defaultSuffix = "علوم انسانی - سال دوم";
    } else if (typeInt == 3 && levelInt == 2) {
      titleText.setText("علوم انسانی - سال سوم");
      HamrahPayApp.defaultSuffix = "علوم انسانی - سال سوم";
    } else if (typeInt == 3 && levelInt == 3) {
      titleText.setText("علوم انسانی - پیش دانشگاهی");
      HamrahPayApp.defaultSuffix = "علوم انسانی - پیش دانشگاهی";
    }
  }

  public void openDatabase(String dbName) {

    database = new BookDatabase(this);
    try {
      database.openDatabase(dbName);
    } catch (SQLException e) {
      throw e;
    }
  }
  @Override
  protected void onDestroy() {
    // Clears the app-wide book list so entries loaded by this screen are not left in it after the
    // database is closed.
    super.onDestroy();
    database.close();
    HamrahPayApp.books.clear();
  }
}
