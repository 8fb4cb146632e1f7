/*
 * Screen for sending a bank receipt code: onCreate reads the product's pay code from the intent
 * and wires the back, send and menu buttons, and sendBill starts a SendBillTask with that pay code
 * and the typed text. showAnswer shows a reply text in a dialog whose buttons are labelled for the
 * home page and the shop.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Offline purchase: the user types the code of a bank payment and sends it, with the product's pay code,
 * to the app's server.
 */
public class ActivitySentBill extends BaseActivity {

    EditText payCodeEdit;
    private String productPayCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, which would otherwise return
        // null.
        setContentView(R.layout.rbt_activity_sentbill);
        // getStringExtra yields null when the starting intent lacks this extra; the value goes to
        // SendBillTask as it is.
        productPayCode = getIntent().getStringExtra("PAYCODEDATABASE_INPUT");

        TextView titleView = (TextView) findViewById(R.id.txtAppTitle);
        titleView.setText("ارسال فیش بانکی");
        titleView.setTypeface(HamrahPayApp.defaultFont);
        ((ImageView) findViewById(R.id.imgMenuBack)).setOnClickListener(new SentBillCloseListener(this));

        payCodeEdit = (EditText) findViewById(R.id.payCodeEdit);
        findViewById(R.id.btnSendBill).setOnClickListener(new SentBillRetryListener(this));

        // initMenuFont needs this layout to hold every drawer menu text, or it fails on a null
        // view.
        initMenuFont();
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ((ImageView) findViewById(R.id.imgSideMenu)).setOnClickListener(new SentBillDrawerListener(this, drawerLayout));
    }

    public void sendBill() {
        // The text is read when the button is clicked; the pay code is passed first, then the
        // typed code.
        new SendBillTask(this).execute(productPayCode, payCodeEdit.getText().toString());
    }

    void showAnswer(String answer) {
        // Each call builds and shows a new dialog.
        new AlertDialog.Builder(this)
                .setMessage(answer)
                .setPositiveButton("صفحه اصلی", new SentBillMainDialogListener(this))
                .setNegativeButton("فروشگاه", new SentBillShopDialogListener(this))
                .show();
    }
}
