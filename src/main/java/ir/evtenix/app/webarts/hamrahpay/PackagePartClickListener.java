/*
 * Click handler for a chapter row that opens ActivityPackageShow for the chapter id and name
 * captured when the row was bound.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;

class PackagePartClickListener implements View.OnClickListener {

    final PackagePartViewHolder holder;
    private final int packagePartId;
    private final String name;

    PackagePartClickListener(PackagePartViewHolder holder, int id, String name) {
        this.holder = holder;
        this.packagePartId = id;
        this.name = name;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityPackageShow.class);
        // The chapter id goes under "ID_PACKAGEPART" and its name under "NAME". The holder
        // reference is kept but is not used when the click is handled.
        intent.putExtra("ID_PACKAGEPART", packagePartId);
        intent.putExtra("NAME",name);
        HamrahPayApp.currentActivity.startActivity(intent);
    }

}
