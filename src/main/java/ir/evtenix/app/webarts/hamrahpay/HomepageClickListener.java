/*
 * Opens a fixed web page when the attached view is clicked, by asking the system for an app that
 * can view links.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomepageClickListener implements View.OnClickListener{
    final ActivityMain activity;
    HomepageClickListener(ActivityMain activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("http://www.publisher.example");
        // ACTION_VIEW with an http URI lets the system choose a browser or another handler for web
        // links.
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        activity.startActivity(intent);
    }
}
