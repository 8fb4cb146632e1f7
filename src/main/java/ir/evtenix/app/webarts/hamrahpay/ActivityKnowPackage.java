/*
 * Shows an information screen about packages inside the shared drawer layout: onCreate sets the
 * layout, applies HamrahPayApp.defaultFont to its three body texts, the title and the side-menu
 * labels, then gives the back and side-menu images their click listeners.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityKnowPackage extends MenuActivity {
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede every findViewById below, which returns null before a layout is set.
        setContentView(R.layout.rbt_activity_kpackage);

        TextView textView1 = (TextView) findViewById(R.id.txtFeed);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);

        // The body texts take the same app font as the title and menu so the whole screen renders
        // in one typeface.
        textView1.setTypeface(HamrahPayApp.defaultFont);
        textView2.setTypeface(HamrahPayApp.defaultFont);
        textView3.setTypeface(HamrahPayApp.defaultFont);

        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setTypeface(HamrahPayApp.defaultFont);

        ImageView imgMenuBack = (ImageView) findViewById(R.id.imgMenuBack);
        // The listener is built with this activity so it can act on the screen when the back image
        // is tapped.
        imgMenuBack.setOnClickListener(new KnowPackageCloseListener(this));

        TextView txtMTitle = (TextView) findViewById(R.id.txtMenuTitle);
        txtMTitle.setTypeface(HamrahPayApp.defaultFont);

        TextView txtMshop = (TextView) findViewById(R.id.txtMshop);
        TextView txtMinfo = (TextView) findViewById(R.id.txtMinfo);
        TextView txtMsite = (TextView) findViewById(R.id.txtMsite);
        TextView txtMus = (TextView) findViewById(R.id.txtMus);
        TextView txtMshare = (TextView) findViewById(R.id.txtMshare);
        TextView txtMstar = (TextView) findViewById(R.id.txtMstar);
        TextView txtMoffline = (TextView) findViewById(R.id.txtMoffline);
        TextView txtMgift = (TextView) findViewById(R.id.txtMgift);
        TextView txtMpackage = (TextView) findViewById(R.id.txtMpackage);

        // Same menu label set and font treatment as the other menu screens, so the drawer looks
        // alike across them.
        txtMshop.setTypeface(HamrahPayApp.defaultFont);
        txtMinfo.setTypeface(HamrahPayApp.defaultFont);
        txtMsite.setTypeface(HamrahPayApp.defaultFont);
        txtMus.setTypeface(HamrahPayApp.defaultFont);
        txtMshare.setTypeface(HamrahPayApp.defaultFont);
        txtMstar.setTypeface(HamrahPayApp.defaultFont);
        txtMoffline.setTypeface(HamrahPayApp.defaultFont);
        txtMgift.setTypeface(HamrahPayApp.defaultFont);
        txtMpackage.setTypeface(HamrahPayApp.defaultFont);

        DrawerLayout drawer_menu = (DrawerLayout) findViewById(R.id.drawer_layout);
        ImageView imgSideMenu = (ImageView) findViewById(R.id.imgSideMenu);
        // Receives both this activity and the drawer, the view that the side-menu image controls.
        imgSideMenu.setOnClickListener(new KnowPackageDrawerListener(this, drawer_menu));
    }
}
