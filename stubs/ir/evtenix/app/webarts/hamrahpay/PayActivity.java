// Stand-in for the payment service's own payment screen, which is not rebuilt here: it says so on screen,
// shows the product it was asked to charge, and charges nothing.
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rbt_activity_pay);
        ((TextView) findViewById(R.id.txtPayNotice)).setText("درگاه پرداخت جایگزین: هیچ مبلغی دریافت نمی شود");
        ((TextView) findViewById(R.id.txtPayProduct)).setText(getIntent().getStringExtra("nameDatabase")
                + " (" + getIntent().getStringExtra("payCodeDatabase") + ")");
    }
}
