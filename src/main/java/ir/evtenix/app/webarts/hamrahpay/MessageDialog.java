/*
 * Builds an AlertDialog from a context and a message; its only button has no listener, so a click
 * just dismisses the dialog.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a message and a close button.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // The cast picks the listener overload of setButton, because a bare null would also match
        // the overload that takes a Message and would not compile.
        setButton(BUTTON_POSITIVE, "بستن", (DialogInterface.OnClickListener) null);
    }
}
