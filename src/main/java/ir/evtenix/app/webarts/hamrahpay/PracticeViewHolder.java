/*
 * Caches the name, page and root views of one practice row. On bind it builds the displayed title
 * from the practice's type name and number, and it attaches a click listener that opens that
 * practice.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class PracticeViewHolder {

    private TextView nameView;
    private ViewGroup rootLayout;
    private TextView pageView;

    public PracticeViewHolder(View view) {

        nameView = (TextView) view.findViewById(R.id.txtPracticeNameList);
        rootLayout = (ViewGroup) view.findViewById(R.id.layoutRootpractice);
        pageView = (TextView) view.findViewById(R.id.txtPagePractice);

        nameView.setTypeface(HamrahPayApp.defaultFont);
        pageView.setTypeface(HamrahPayApp.defaultFont);

    }

    public void bind(ArrayAdapter adapter, Practice practice, int position) {

        final int id = practice.id;

        int page = practice.page;

        int typeId=practice.typeId;

        int number=practice.number;


        // The type name comes from the static ActivityPracticeList.database, so that database must
        // be set before any row is bound.
        String typeName=ActivityPracticeList.database.getTypePracticeName(typeId);

        // A number of 0 shows only the type name. Any other number is appended after the Persian
        // word for "number", so type "X" with number 3 shows "X شماره 3".
        if(number==0)
            nameView.setText(typeName);
        else
            nameView.setText(typeName+" شماره "+number);

        pageView.setText(" صفحه " + page);

        // Each bind replaces the row's listener, so the click always carries the id of the
        // practice currently shown.
        rootLayout.setOnClickListener(new PracticeClickListener(this, id));
    }

}
