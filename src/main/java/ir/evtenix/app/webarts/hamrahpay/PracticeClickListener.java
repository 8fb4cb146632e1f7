/*
 * Click handler for a practice row that opens ActivityPracticeShow and passes the practice id
 * captured at bind time under "ID_PRACTICE".
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class PracticeClickListener implements View.OnClickListener {

    final PracticeViewHolder holder;
    private final int practiceId;

    PracticeClickListener(PracticeViewHolder holder, int id) {
        this.holder = holder;
        this.practiceId = id;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityPracticeShow.class);
        intent.putExtra("ID_PRACTICE", practiceId);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

}
