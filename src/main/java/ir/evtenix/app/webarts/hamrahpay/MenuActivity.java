/*
 * Activity whose public View-taking methods handle menu items. Some open app screens, two open
 * fixed web addresses, one offers a share chooser, and some only show a fixed MessageDialog.
 * onResume records this instance in HamrahPayApp.currentActivity. The screen-opening handlers
 * build and start their intents from that shared reference rather than from this.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class MenuActivity extends Activity
{

    /**
     * Each resume overwrites the shared reference, so the handlers below start screens from
     * whichever activity last recorded itself there.
     */
    protected void onResume() {
        HamrahPayApp.currentActivity = this;
        super.onResume();
    }

    /**
     * Each handler takes a View to match the signature Android requires for layout onClick
     * attributes; the View itself is never read.
     */
    public void lytshop(View view) {
        Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityShop.class);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

    public void lytinfo(View view) {
        Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityHelp.class);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

    /**
     * Opens a fixed web address with ACTION_VIEW, and the system picks the app that shows it.
     */
    public void lytsite(View view) {
        this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studypal.example")));
    }

    /**
     * Works like lytsite, with a different fixed address.
     */
    public void lytus(View view) {
        this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example")));
    }

    /**
     * Builds a plain-text share with a fixed subject, a fixed two-paragraph message and a download
     * address, and offers it through a chooser. Any exception is swallowed here, so a failure
     * shows the user nothing.
     */
    public void lytshare(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "StudyPal");
            String text = "";
            text = text + "\n\uD83C\uDF92StudyPal \u0647\u0645\u06AF\u0627\u0645 \u0647\u0645\u06CC\u0634\u06AF\u06CC \u062F\u0628\u06CC\u0631\u0633\u062A\u0627\u0646\u06CC \u0647\u0627\uD83D\uDCDA\n";
            text = text + "\n\u0627\u0648\u0644\u06CC\u0646 \u0627\u067E\u0644\u06CC\u06A9\u06CC\u0634\u0646 \u062C\u0627\u0645\u0639 \u0631\u0627\u0647\u0646\u0645\u0627\u06CC \u06AF\u0627\u0645 \u0628\u0647 \u06AF\u0627\u0645 \u062F\u0631\u0648\u0633 \u0645\u062A\u0648\u0633\u0637\u0647\u060C \u067E\u0627\u0633\u062E \u062A\u0645\u0627\u0645 \u062A\u0645\u0627\u0631\u06CC\u0646 \u062F\u0631\u0633\u06CC \u0628\u0647 \u0647\u0645\u0631\u0627\u0647 \u067E\u06A9\u06CC\u062C \u0647\u0627\u06CC \u0622\u0645\u0648\u0632\u0634\u06CC \u0648 \u0646\u06A9\u0627\u062A \u06A9\u0644\u06CC\u062F\u06CC\uD83D\uDCD1\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, text + "http://studypal.example/app.apk \n\n");
            this.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }

    }

    /**
     * Only shows a fixed notice in a MessageDialog; no screen is opened.
     */
    public void lytstar(View view) {
        MessageDialog dialog = new MessageDialog(this, "\u0627\u06CC\u0646 \u0642\u0633\u0645\u062A \u0647\u0646\u0648\u0632 \u0631\u0648\u06CC \u0646\u0633\u062E\u0647 \u0627\u0635\u0644\u06CC \u0642\u0631\u0627\u0631 \u062F\u0627\u062F\u0647 \u0646\u0634\u062F\u0647 \u0627\u0633\u062A");
        dialog.show();
    }

    /**
     * Opens ActivityBuyOffline from the shared current activity, like lytshop and lytinfo.
     */
    public void lytoffline(View view) {
        Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityBuyOffline.class);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

    /**
     * Shows a fixed message in a MessageDialog instead of opening a screen.
     */
    public void lytgift(View view) {
        MessageDialog dialog = new MessageDialog(this, "\u0628\u0631\u0627\u06CC \u0627\u0637\u0644\u0627\u0639 \u0627\u0632 \u062C\u0648\u0627\u06CC\u0632 StudyPal \u0628\u0647 \u0633\u0627\u06CC\u062A \u0645\u0627 \u0645\u0631\u0627\u062C\u0639\u0647 \u06A9\u0646\u06CC\u062F.");
        dialog.show();
    }

    public void lytpackage(View view) {
        Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityKnowPackage.class);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

    /**
     * Accepts clicks on its view and does nothing.
     */
    public void layoutMenu(View view) {
    }
}
