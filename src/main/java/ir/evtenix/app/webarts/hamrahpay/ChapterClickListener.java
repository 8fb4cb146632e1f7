/*
 * Handles a tap on a chapter row. When ActivityChapter.numberedBook is set, only rows at positions
 * 0 and 1 open; any other position shows a long toast instead. Otherwise ActivityPracticeList
 * opens with the chapter id and name as extras.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ChapterClickListener implements View.OnClickListener {
    final ChapterViewHolder holder;
    private final int position;
    private final int chapterId;
    private final String chapterName;

    ChapterClickListener(ChapterViewHolder holder, int position, int chapterId, String chapterName) {
        this.holder = holder;
        this.position = position;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    public void onClick(View view) {
        // Position is the row index captured at bind time, so in a numbered book position 2 shows
        // the toast while position 1 opens the practice list.
        if (ActivityChapter.numberedBook && position != 0 && position != 1) {
            Toast.makeText(HamrahPayApp.appContext, "برای خرید به فروشگاه نمونه بروید", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(HamrahPayApp.currentActivity, ActivityPracticeList.class);
            intent.putExtra("ID_CHAPTER", chapterId);
            intent.putExtra("NAME_CHAPTER", chapterName);
            HamrahPayApp.currentActivity.startActivity(intent);
        }
    }
}
