/*
 * Cancels the dialog that owns the clicked button, so the dialog's cancel handling runs.
 */
package app.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
     @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
