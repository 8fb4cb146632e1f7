/*
 * Caches one chapter row's views and fills them for a given Chapter: a numbered label, the name, a
 * lock icon and a click listener. Locking depends only on ActivityChapter.numberedBook and the row
 * position, the same rule ChapterClickListener applies on tap.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ChapterViewHolder {
    public TextView numberView;
    public TextView nameView;
    public ViewGroup rootLayout;
    public ImageView lockView;

    public ChapterViewHolder(View view) {
        numberView = (TextView) view.findViewById(R.id.txtNumberNameChapter);
        nameView = (TextView) view.findViewById(R.id.txtNameChapter);
        rootLayout = (ViewGroup) view.findViewById(R.id.layoutRootChapter);

        numberView.setTypeface(HamrahPayApp.defaultFont);
        nameView.setTypeface(HamrahPayApp.defaultFont);
        lockView = (ImageView) view.findViewById(R.id.imgLock);
    }

    public void bind(ArrayAdapter<Chapter> adapter, Chapter chapter, int position) {
        final int idChapter = chapter.id;
        // Visibility is set only in this branch; with numberedBook false the lock keeps the state
        // from the layout or from the row's previous bind.
        if (ActivityChapter.numberedBook) {
            if (position == 0 || position == 1) {
                lockView.setVisibility(View.GONE);
            } else {
                lockView.setVisibility(View.VISIBLE);
            }
        }

        // isChapter picks one of two label prefixes placed before the number, so number 3 shows
        // the chosen prefix followed by 3.
        if (chapter.isChapter) {
            numberView.setText(" فصل " + chapter.number);
        } else {
            numberView.setText(" درس " + chapter.number);
        }
        nameView.setText(chapter.chapterName);
        final String nameChapter = chapter.chapterName;
        rootLayout.setOnClickListener(new ChapterClickListener(this, position, idChapter, nameChapter));
    }
}
