/*
 * Factory for the progress dialog used during server calls.
 */
package app.main.core;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the progress dialog shown while a server call runs. It is returned not yet shown: the
 * caller shows it, or ActivityHelper.createService does.
 */
public class DialogHelper {

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A plain "Please wait..." message is shown.
        dialog.setMessage("Please wait...");
        // Not cancelable, so the back key cannot close it. Code that shows it must dismiss it, as
        // the callbacks here do.
        dialog.setCancelable(false);
        return dialog;
    }
}
