/*
 * Shows a static help screen in the shared drawer layout: onCreate sets the layout, applies
 * HamrahPayApp.defaultFont to the title and side-menu labels, and hands the back and side-menu
 * images their click listeners.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityHelp extends MenuActivity {
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, which returns null before a layout is set.
        setContentView(R.layout.rbt_activity_help);

        titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setTypeface(HamrahPayApp.defaultFont);

        ImageView imgMenuBack = (ImageView) findViewById(R.id.imgMenuBack);
        // The listener is built with this activity so it can act on the screen when the back image
        // is tapped.
        imgMenuBack.setOnClickListener(new HelpCloseListener(this));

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

        // Each label gets the app font, since the layout alone would draw them in the default
        // typeface.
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
        imgSideMenu.setOnClickListener(new HelpDrawerListener(this, drawer_menu));
    }
}
