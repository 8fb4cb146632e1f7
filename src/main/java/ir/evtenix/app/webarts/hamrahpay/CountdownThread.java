/*
 * Background thread that counts a duration down by one each second and, when a label is set, posts
 * a CountdownTickRunnable to the main handler after each decrement so the view is redrawn on the
 * UI thread.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.widget.TextView;

public class CountdownThread extends Thread {
    Long remaining;
    private Long duration;
    TextView label;
    
    public CountdownThread() {
    }
    
    /**
     * This also resets remaining, so call it before start; run unboxes remaining, and a null value
     * would throw.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
        this.remaining = this.duration;
    }
    
    public void setLabel(TextView label) {
        this.label = label;
    }
    
    public void run() {
        super.run();
        while(this.remaining > 0L) {
            try {
                // An interrupt only cuts this wait short; the loop still decrements and carries
                // on.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            --this.remaining;
            if(this.label != null) {
                HamrahPayApp.mainHandler.post(new CountdownTickRunnable(this));
            }
        }

    }
}
