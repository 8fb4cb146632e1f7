/*
 * Mostly static screen for offline purchase: onCreate inflates its layout and applies the app font
 * to its text views, the title bar and every drawer-menu item. It then attaches click listeners to
 * the back image and the side-menu image.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityBuyOffline extends BaseActivity {

  // Properties
  private TextView titleText;

  // Methods
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set first, because each findViewById below looks up views inside it.
    setContentView(R.layout.rbt_activity_offline_buy);

    TextView txt1 = (TextView) findViewById(R.id.txtFeed);
    TextView txt2 = (TextView) findViewById(R.id.textView2);
    txt1.setTypeface(HamrahPayApp.defaultFont);
    txt2.setTypeface(HamrahPayApp.defaultFont);

    // Setup title bar
    titleText = (TextView) findViewById(R.id.txtAppTitle);
    titleText.setTypeface(HamrahPayApp.defaultFont);

    // BuyOfflineCloseListener is given this activity, so clicking the back image can act on it.
    ImageView img = (ImageView) findViewById(R.id.imgMenuBack);
    img.setOnClickListener(new BuyOfflineCloseListener(this));

    // Setup drawer menu
    TextView txtTitle = (TextView) findViewById(R.id.txtMenuTitle);
    txtTitle.setTypeface(HamrahPayApp.defaultFont);

    // All nine drawer labels get the same font, matching the drawer setup in ActivityBook.
    TextView txt6 = (TextView) findViewById(R.id.txtMshop);
    TextView txt7 = (TextView) findViewById(R.id.txtMinfo);
    TextView txt8 = (TextView) findViewById(R.id.txtMsite);
    TextView txt9 = (TextView) findViewById(R.id.txtMus);
    TextView txt10 = (TextView) findViewById(R.id.txtMshare);
    TextView txt11 = (TextView) findViewById(R.id.txtMstar);
    TextView txt12 = (TextView) findViewById(R.id.txtMoffline);
    TextView txt13 = (TextView) findViewById(R.id.txtMgift);
    TextView txt14 = (TextView) findViewById(R.id.txtMpackage);

    txt6.setTypeface(HamrahPayApp.defaultFont);
    txt7.setTypeface(HamrahPayApp.defaultFont);
    txt8.setTypeface(HamrahPayApp.defaultFont);
    txt9.setTypeface(HamrahPayApp.defaultFont);
    txt10.setTypeface(HamrahPayApp.defaultFont);
    txt11.setTypeface(HamrahPayApp.defaultFont);
    txt12.setTypeface(HamrahPayApp.defaultFont);
    txt13.setTypeface(HamrahPayApp.defaultFont);
    txt14.setTypeface(HamrahPayApp.defaultFont);

    // The side-menu image gets a listener that holds both this activity and the DrawerLayout.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    ImageView sideImg = (ImageView) findViewById(R.id.imgSideMenu);
    sideImg.setOnClickListener(new BuyOfflineDrawerListener(this, drawer));
  }
}
