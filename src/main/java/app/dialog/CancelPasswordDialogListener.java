/*
 * Closes the current-password dialog that ChangePasswordListener builds. It dismisses the dialog
 * it was given when the close image is clicked.
 */
package app.dialog;

import android.support.v7.app.AlertDialog;

public class CancelPasswordDialogListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public CancelPasswordDialogListener(ChangePasswordListener parent, AlertDialog dialog) {
        this.dialog = dialog;
    }

     @Override
    public void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
