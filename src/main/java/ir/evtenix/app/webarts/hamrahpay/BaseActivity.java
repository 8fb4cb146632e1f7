/*
 * Parent of the drawer screens; a subclass calls initMenuFont after its setContentView so the menu
 * texts can be found.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.widget.TextView;

/**
 * The base of the screens with a drawer menu; the menu rows' handlers are MenuActivity's.
 */
public class BaseActivity extends MenuActivity {

    /**
     * Every id here must be a TextView in the subclass's layout, or the cast or setTypeface fails.
     */
    private static final int[] MENU_TEXTS = {R.id.txtMenuTitle, R.id.txtMshop, R.id.txtMinfo, R.id.txtMsite,
            R.id.txtMus, R.id.txtMshare, R.id.txtMstar, R.id.txtMoffline, R.id.txtMgift, R.id.txtMpackage};

    /** Gives the drawer menu's texts the app's font. */
    protected void initMenuFont() {
        for (int id : MENU_TEXTS) {
            ((TextView) findViewById(id)).setTypeface(HamrahPayApp.defaultFont);
        }
    }
}
