package ir.evtenix.app.webarts.hamrahpay;

/**
 * Formats remaining seconds as days:HH:MM:SS with days unpadded. Example: 90061 becomes
 * 1:01:01:01.
 */
class CountdownTickRunnable implements java.lang.Runnable {
    final CountdownThread countdown;
    
    CountdownTickRunnable(CountdownThread countdownthread) {
        countdown = countdownthread;
    }
    
    public void run() {
        // Reads remaining when this runs, which may already be lower than when it was posted.
        int i = (int)Math.floor((double)(countdown.remaining / 86400L));
        Long remaining = countdown.remaining % 86400L;
        int j = (int)Math.floor((double)(remaining / 3600L));
        Long remaining1 = remaining % 3600L;
        int k = (int)Math.floor((double)(remaining1 / 60L));
        Long remaining2 = remaining1 % 60L;
        String hourSpace = j<10?"0":"";
        String minuteSpace = k<10?"0":"";
        String secondSpace = remaining2<10L?"0":"";

        countdown.label.setText(i + ":" + hourSpace + j + ":" + minuteSpace + k + ":" + secondSpace + remaining2);
    }
}
