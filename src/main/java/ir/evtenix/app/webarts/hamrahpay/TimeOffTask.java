package ir.evtenix.app.webarts.hamrahpay;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the server's current time and an off time. When type_off is 1, it shows a dialog that
 * counts down to the off time.
 */
class TimeOffTask extends AsyncTask {
    int currentDay;
    int currentHour;
    int currentMinute;
    int currentMonth;
    int currentSecond;
    int offDay;
    int offHour;
    int offMinute;
    int offMonth;
    Boolean offlineFlag;
    int offSecond;
    String offText;
    final Tab2 tab;
    
    TimeOffTask(Tab2 tab2) {
        tab = tab2;
    }
    
    protected Object doInBackground(Object aobj[]) {
        return loadTimeOff((Void[])aobj);
    }
    
    protected Void loadTimeOff(Void avoid[]) {
        Object obj = (new HttpRequest()).fetch((new StringBuilder(String.valueOf(HamrahPayApp.serverUrl))).append("index.php?action=getTimeOff").toString(), 1);
        // A null response only shows a toast, on the main thread. offlineFlag stays null, so no dialog follows.
        if (obj == null)
            HamrahPayApp.mainHandler.post(() -> Toast.makeText(HamrahPayApp.appContext, "\u0647\u0646\u06AF\u0627\u0645 \u0627\u062A\u0635\u0627\u0644 \u0645\u0634\u06A9\u0644\u06CC \u0628\u0647 \u0648\u062C\u0648\u062F \u0622\u0645\u0627\u062F\u0647 \u0627\u0633\u062A \u0645\u062C\u062F\u062F \u062A\u0644\u0627\u0634 \u06A9\u0646\u06CC\u062F", 1).show());
        else
            try {
                JSONArray jsonarray = new JSONArray(((String) (obj)));
                if (jsonarray != null) {
                    // Only the first object of the array is read, and every field arrives as a
                    // string.
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    currentMonth = Integer.parseInt(jsonobject.getString("month_c"));
                    currentDay = Integer.parseInt(jsonobject.getString("date_c"));
                    currentHour = Integer.parseInt(jsonobject.getString("hour_c"));
                    currentMinute = Integer.parseInt(jsonobject.getString("min_c"));
                    currentSecond = Integer.parseInt(jsonobject.getString("sec_c"));
                    offMonth = Integer.parseInt(jsonobject.getString("month_o"));
                    offDay = Integer.parseInt(jsonobject.getString("date_o"));
                    offHour = Integer.parseInt(jsonobject.getString("hour_o"));
                    offMinute = Integer.parseInt(jsonobject.getString("min_o"));
                    offSecond = Integer.parseInt(jsonobject.getString("sec_o"));
                    offText = jsonobject.getString("txt_off");
                    Boolean boolean1;
                    // Any type_off other than 1 clears the flag and suppresses the dialog.
                    if (Integer.parseInt(jsonobject.getString("type_off")) == 1)
                        boolean1 = Boolean.valueOf(true);
                    else
                        boolean1 = Boolean.valueOf(false);
                    offlineFlag = boolean1;
                }
            }
            catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        return null;
    }

    protected void onPostExecute(Object obj) {
        showCountdownDialog((Void)obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void showCountdownDialog(Void void1) {
        // onPostExecute delegates here, so the superclass call belongs in this method.
        super.onPostExecute(void1);
        // offlineFlag stays null when no usable response was received
        if (offlineFlag != null && offlineFlag.booleanValue()) {
            boolean flag = false;
            int i = 0;
            Dialog dialog = new Dialog(tab);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_ofline);
            ImageView imageview = (ImageView)dialog.findViewById(R.id.imgDialogClose);
            Button button = (Button)dialog.findViewById(R.id.btnDismis);
            button.setTypeface(HamrahPayApp.defaultFont);
            button.setText("\u0645\u062A\u0648\u062C\u0647 \u0634\u062F\u0645");
            TextView textview = (TextView)dialog.findViewById(R.id.txtCunter);
            textview.setVisibility(View.VISIBLE);
            TextView textview1 = (TextView)dialog.findViewById(R.id.txtGoodBye);
            textview1.setTypeface(HamrahPayApp.defaultFont);
            TextView textview2 = (TextView)dialog.findViewById(R.id.txtTimeOff);
            textview2.setTypeface(HamrahPayApp.defaultFont);
            textview2.setVisibility(View.VISIBLE);
            textview1.setText(offText);
            // Day gap between the two dates, counting every month as 30 days. Example: current
            // 2/10 and off 3/5 give 30 - 10 + 5 = 25 days. flag marks an off date earlier than the
            // current one.
            if (offDay > currentDay) {
                if (offMonth > currentMonth)
                    i = (offDay - currentDay) + (30 * (offMonth - currentMonth));
                else
                if (offMonth == currentMonth)
                    i = offDay - currentDay;
                else
                if (offMonth < currentMonth) {
                    i = 0;
                    flag = true;
                }
            } else if (offDay < currentDay) {
                if (offMonth > currentMonth)
                    i = (30 - currentDay) + offDay + 30 * (offMonth - currentMonth - 1);
                else
                if (offMonth == currentMonth) {
                    i = 0;
                    flag = true;
                } else
                if (offMonth < currentMonth) {
                    i = 0;
                    flag = true;
                }
            } else
            if (currentDay == offDay)
                if (offMonth == currentMonth)
                    i = 0;
                else
                if (offMonth > currentMonth)
                    i = (offMonth - currentMonth) * 30;
                else
                if (offMonth < currentMonth) {
                    i = 0;
                    flag = true;
                }
            // Seconds until the off time. The hour, minute and second gaps may be negative.
            // Example: 2 days with off 10:00:00 and now 12:00:00 gives 172800 - 7200 = 165600.
            int k = (i * 86400 + 3600 * (offHour - currentHour) + 60 * (offMinute - currentMinute)) + (offSecond - currentSecond);
            imageview.setOnClickListener(new CloseDialogListener(this, dialog));
            button.setOnClickListener(new CloseDialogButtonListener(this, dialog));
            // A past date forces zero, whatever the time fields give.
            if (flag)
                k = 0;
            // Zero or negative leaves nothing to count, so the dialog is never shown.
            if (k >= 1)
            {
                dialog.show();
                // The countdown runs on its own thread and refreshes txtCunter every second.
                CountdownThread countdownthread = new CountdownThread();
                countdownthread.setDuration(Long.valueOf(k));
                countdownthread.setLabel(textview);
                countdownthread.start();
            }
        }
    }
}
