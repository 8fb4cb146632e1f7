/*
 * Fetches a time-off record from the server in the background and, back on the main thread, shows
 * a countdown dialog on the owning tab when the record is flagged. doInBackground stores the
 * current and off date-time parts in fields. showCountdownDialog turns them into seconds left and
 * starts a CountdownThread that ticks the dialog's counter label down. A missing or unparseable
 * response leaves offlineFlag null, so no dialog appears; only a null response also shows a toast.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TimeOffTask extends AsyncTask {
    /**
     * The current* fields hold the server's current month, day, hour, minute and second; they are
     * written on the worker thread and read in showCountdownDialog.
     */
    int currentDay;
    int currentHour;
    int currentMinute;
    int currentMonth;
    int currentSecond;
    /**
     * The off* fields hold the target month, day, hour, minute and second that the countdown runs
     * toward.
     */
    int offDay;
    int offHour;
    int offMinute;
    int offMonth;
    /**
     * Null until a response parses, and true only when type_off is 1. It is set after every other
     * field, so a JSONException on any earlier key leaves it null and no dialog is shown.
     */
    Boolean offlineFlag;
    int offSecond;
    String offText;
    final Tab2 tab;
    
    TimeOffTask(Tab2 tab) {
        this.tab = tab;
    }
    
    protected Object doInBackground(Object[] params) {
        return loadTimeOff((Void[]) params);
    }
    
    protected Void loadTimeOff(Void[] params) {
        // Runs on the worker thread, so the blocking request doesn't stall the UI; the action goes
        // in the query string.
        String response = (new HttpRequest()).fetch((new StringBuilder(String.valueOf(HamrahPayApp.serverUrl))).append("index.php?action=getTimeOff").toString(), 1);
        // A null response only shows a toast, on the main thread. offlineFlag stays null, so no dialog follows.
        if (response == null)
            HamrahPayApp.mainHandler.post(() -> Toast.makeText(HamrahPayApp.appContext, "\u0647\u0646\u06AF\u0627\u0645 \u0627\u062A\u0635\u0627\u0644 \u0645\u0634\u06A9\u0644\u06CC \u0628\u0647 \u0648\u062C\u0648\u062F \u0622\u0645\u0627\u062F\u0647 \u0627\u0633\u062A \u0645\u062C\u062F\u062F \u062A\u0644\u0627\u0634 \u06A9\u0646\u06CC\u062F", Toast.LENGTH_LONG).show());
        else
            try {
                JSONArray array = new JSONArray(response);
                if (array != null) {
                    // Only the first element is read; an empty array makes getJSONObject throw,
                    // which the catch below takes with offlineFlag still null.
                    JSONObject item = array.getJSONObject(0);
                    currentMonth = Integer.parseInt(item.getString("month_c"));
                    currentDay = Integer.parseInt(item.getString("date_c"));
                    currentHour = Integer.parseInt(item.getString("hour_c"));
                    currentMinute = Integer.parseInt(item.getString("min_c"));
                    currentSecond = Integer.parseInt(item.getString("sec_c"));
                    offMonth = Integer.parseInt(item.getString("month_o"));
                    offDay = Integer.parseInt(item.getString("date_o"));
                    offHour = Integer.parseInt(item.getString("hour_o"));
                    offMinute = Integer.parseInt(item.getString("min_o"));
                    offSecond = Integer.parseInt(item.getString("sec_o"));
                    offText = item.getString("txt_off");
                    // Any type_off other than 1 gives false, which also means no dialog.
                    offlineFlag = Integer.parseInt(item.getString("type_off")) == 1;
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * Runs on the main thread after the fetch, where building and showing the dialog is allowed.
     */
    protected void onPostExecute(Object result) {
        showCountdownDialog((Void) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showCountdownDialog(Void result) {
        super.onPostExecute(result);
        // offlineFlag stays null when no usable response was received
        if (offlineFlag != null && offlineFlag.booleanValue()) {
            boolean offDatePassed = false;
            int days = 0;
            // The dialog uses the owning tab as its context, and its close image and button are
            // wired further down.
            Dialog dialog = new Dialog(tab);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_ofline);
            ImageView closeImage = (ImageView)dialog.findViewById(R.id.imgDialogClose);
            Button dismissButton = (Button)dialog.findViewById(R.id.btnDismis);
            dismissButton.setTypeface(HamrahPayApp.defaultFont);
            dismissButton.setText("\u0645\u062A\u0648\u062C\u0647 \u0634\u062F\u0645");
            TextView counterView = (TextView)dialog.findViewById(R.id.txtCunter);
            counterView.setVisibility(View.VISIBLE);
            TextView goodByeView = (TextView)dialog.findViewById(R.id.txtGoodBye);
            goodByeView.setTypeface(HamrahPayApp.defaultFont);
            TextView timeOffView = (TextView)dialog.findViewById(R.id.txtTimeOff);
            timeOffView.setTypeface(HamrahPayApp.defaultFont);
            timeOffView.setVisibility(View.VISIBLE);
            // The server's txt_off text becomes the dialog's main message.
            goodByeView.setText(offText);
            // Day gap between the two dates, counting every month as 30 days. Example: current
            // 2/10 and off 3/5 give 30 - 10 + 5 = 25 days. offDatePassed marks an off date earlier
            // than the current one.
            if (offDay > currentDay) {
                if (offMonth > currentMonth)
                    days = (offDay - currentDay) + (30 * (offMonth - currentMonth));
                else
                if (offMonth == currentMonth)
                    days = offDay - currentDay;
                else
                if (offMonth < currentMonth) {
                    days = 0;
                    offDatePassed = true;
                }
            } else if (offDay < currentDay) {
                // Off day earlier in its month but in a later month: the days left in the current
                // 30-day month, plus the off day, plus whole months in between. Example: current
                // 3/20 and off 5/10 give 10 + 10 + 30 = 50 days.
                if (offMonth > currentMonth)
                    days = (30 - currentDay) + offDay + 30 * (offMonth - currentMonth - 1);
                else
                if (offMonth == currentMonth) {
                    days = 0;
                    offDatePassed = true;
                } else
                if (offMonth < currentMonth) {
                    days = 0;
                    offDatePassed = true;
                }
            } else
            if (currentDay == offDay)
                if (offMonth == currentMonth)
                    days = 0;
                else
                if (offMonth > currentMonth)
                    days = (offMonth - currentMonth) * 30;
                else
                if (offMonth < currentMonth) {
                    // A same-day date in an earlier month counts as passed, while a later month
                    // adds 30 days per month.
                    days = 0;
                    offDatePassed = true;
                }
            // Adds the clock difference to the day gap, and the clock terms may be negative.
            // Example: 25 days, off 14:00:00 and current 16:30:00 give 2160000 - 9000 = 2151000
            // seconds. On the same date, a later current time makes the total negative.
            int secondsLeft = (days * 86400 + 3600 * (offHour - currentHour) + 60 * (offMinute - currentMinute)) + (offSecond - currentSecond);
            // Both the close image and the button only dismiss the dialog; neither stops the
            // CountdownThread, which runs on until it reaches zero.
            closeImage.setOnClickListener(new CloseDialogListener(this, dialog));
            dismissButton.setOnClickListener(new CloseDialogButtonListener(this, dialog));
            // A passed off date forces zero whatever the clock difference, so no dialog appears.
            if (offDatePassed)
                secondsLeft = 0;
            // The dialog is shown only when at least one second is left; at zero or below it is
            // built but never shown.
            if (secondsLeft >= 1)
            {
                dialog.show();
                // The thread starts at secondsLeft and posts each tick to the main handler, which
                // rewrites counterView as days:hh:mm:ss.
                CountdownThread countdown = new CountdownThread();
                countdown.setDuration(Long.valueOf(secondsLeft));
                countdown.setLabel(counterView);
                countdown.start();
            }
        }
    }
}
