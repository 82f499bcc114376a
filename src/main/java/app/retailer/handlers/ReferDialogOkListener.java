/*
 * OK-button handler for the result dialog built by ReferResponseCallback. It leaves the refer
 * screen by calling onBackPressed on that callback's activity.
 */
package app.retailer.handlers;

import android.content.DialogInterface;

public class ReferDialogOkListener implements DialogInterface.OnClickListener {

    public final ReferResponseCallback callback;

    public ReferDialogOkListener(ReferResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.onBackPressed();
    }
}
