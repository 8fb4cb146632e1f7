/*
 * Runs on the main thread and writes the countdown's remaining seconds into its label as
 * days:hh:mm:ss, with hours, minutes and seconds padded to two digits and days unpadded.
 */
package ir.evtenix.app.webarts.hamrahpay;

class CountdownTickRunnable implements Runnable {
    final CountdownThread countdown;
    
    CountdownTickRunnable(CountdownThread countdown) {
        this.countdown = countdown;
    }
    
    public void run() {
        // It reads remaining when it runs, not when it was posted. Example: 90061 gives 1 day with
        // 3661 left, then 1 hour with 61 left, then 1 minute and 1 second, shown as 1:01:01:01.
        int days = (int)Math.floor((double)(countdown.remaining / 86400L));
        Long secondsOfDay = countdown.remaining % 86400L;
        int hours = (int)Math.floor((double)(secondsOfDay / 3600L));
        Long secondsOfHour = secondsOfDay % 3600L;
        int minutes = (int)Math.floor((double)(secondsOfHour / 60L));
        Long seconds = secondsOfHour % 60L;
        String hourSpace = hours<10?"0":"";
        String minuteSpace = minutes<10?"0":"";
        String secondSpace = seconds<10L?"0":"";

        countdown.label.setText(days + ":" + hourSpace + hours + ":" + minuteSpace + minutes + ":" + secondSpace + seconds);
    }
}
