/*
 * On tap, reloads the shared offline item list through the activity's database. If nothing was
 * loaded, it shows a MessageDialog with a fixed message; otherwise it opens ActivityPackage.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class MainPackageListener implements View.OnClickListener {
    final ActivityMain activity;
    
    MainPackageListener(ActivityMain activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        // Clearing first means the emptiness check below counts only what this load adds, so items
        // left from an earlier tap can't open the package screen.
        HamrahPayApp.offlineItems.clear();
        activity.database.loadOfflineItems();
        if (HamrahPayApp.offlineItems.isEmpty()) {
            (new MessageDialog(activity, "\u067E\u06A9\u06CC\u062C\u06CC \u0628\u0631\u0627\u06CC \u0646\u0645\u0627\u06CC\u0634 \u0648\u062C\u0648\u062F \u0646\u062F\u0627\u0631\u062F\u060C \u0628\u0631\u0627\u06CC \u062E\u0631\u06CC\u062F \u0628\u0647 \u0641\u0631\u0648\u0634\u06AF\u0627\u0647 StudyPal \u0645\u0631\u0627\u062C\u0639\u0647 \u06A9\u0646\u06CC\u062F")).show();
        } else {
            Intent intent = new Intent(activity, ActivityPackage.class);
            activity.startActivity(intent);
        }
    }
}
