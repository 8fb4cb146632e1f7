/*
 * Runs the purchase flow for the product shown in ActivityProShow when the pay button is clicked.
 * After a connectivity check, it asks PaymentStatusTask for the status using ActivityProShow's
 * static payCode and the network type, and waits for the answer. READY_TO_PAY opens PayActivity
 * with the product details; BEFORE_PAID queries TextFetchTask with a newly created pay code and,
 * on success, saves the product to the database and marks its payCode as paid in shared
 * preferences.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutionException;

class PayClickListener implements View.OnClickListener {

    final ActivityProShow activity;

    PayClickListener(ActivityProShow activity)
    {
        this.activity = activity;  
    }
    
    
 		public void onClick(View v) {
		
			try {
				boolean isConnected = NetworkChecker.isConnected(activity.getBaseContext());
				// With no connection a dialog explains the problem and no task is started.
				if (!isConnected) {
					MessageDialog messageDialog = new MessageDialog(activity, "دستگاه شما به اینترنت متصل نمیباشد . لطفا از صحت اتصال به اینترنت اطمینان حاصل فرمایید.");
					messageDialog.show();
				}
				else {
					Toast.makeText(HamrahPayApp.appContext, "لطفا صبر کنید...",
							Toast.LENGTH_SHORT).show();

					String networkType = NetworkChecker.getNetworkType(activity
							.getBaseContext());

					PaymentStatusTask task = new PaymentStatusTask();
					// get() blocks the click handler until the background task returns its status
					// string.
					String status = task
							.execute(ActivityProShow.payCode, networkType)
							.get();

					if (status.equals("READY_TO_PAY")) {
						// A fresh pay code from NetworkChecker goes as PayCode, while the
						// product's own ActivityProShow.payCode goes as payCodeDatabase.
						String payCode = NetworkChecker.createPayCode();
						Intent intent = new Intent(activity.getApplicationContext(),
								PayActivity.class);
						intent.putExtra("PayCode", payCode);
						intent.putExtra("nameDatabase", ActivityProShow.productTitle);
						intent.putExtra("payCodeDatabase", ActivityProShow.payCode);
						intent.putExtra("namedb", ActivityProShow.imageName);
						intent.putExtra("type", ActivityProShow.productPages);

						activity.startActivity(intent);
					} else if (status.equals("BEFORE_PAID")) {
						String payCode = NetworkChecker.createPayCode();
						TextFetchTask taskResult = new TextFetchTask();
						String result = taskResult
								.execute(payCode)
								.get();

						if (result.equals("SUCCESSFUL_PAYMENT")) {
							Toast.makeText(activity.getApplicationContext(),
									"قبلا پرداخت شده است. ", Toast.LENGTH_LONG)
									.show();
							// The product is stored locally and the preference keyed by its
							// payCode is set to true, so both records mark the purchase.
							activity.database.saveProduct(ActivityProShow.productTitle, ActivityProShow.payCode,
									ActivityProShow.imageName, ActivityProShow.productPages);
							SharedPreferences preferences = activity
									.getSharedPreferences("MyData",
											Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences
									.edit();
							editor.putBoolean(ActivityProShow.payCode, true);
							// commit writes the preference synchronously before the handler
							// returns.
							editor.commit();
						} else if (result.equals("TRY_AGAIN")) {
							Toast.makeText(
									activity.getApplicationContext(),
									"خطایی در ثبت تراکنش به وجود امده است . لطفا مجدد تلاش بفرمایید.",
									Toast.LENGTH_LONG).show();
						} else if (result.equals("BAD_PARAMETERS")) {
							Toast.makeText(activity.getApplicationContext(),
									"کد پرداخت را وارد نشده است", Toast.LENGTH_LONG)
									.show();
						} else if (result.equals("INVALID_TRANSACTION")) {
							Toast.makeText(
									activity.getApplicationContext(),
									"تراکنش معتبر نمیباشد یا توسط کاربر لغو شده است.",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(activity.getApplicationContext(),
									"خطای نامشخص!", Toast.LENGTH_LONG).show();
						}
					} else {
						// Any other status string is shown to the user as-is in a toast.
						Toast.makeText(activity.getApplicationContext(), status,
								Toast.LENGTH_LONG).show();
					}

				}
			} catch (InterruptedException e) {
				// An interrupted wait or a failed task is only logged; the user sees no message.
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			} 

		}
    	
		
    	}
