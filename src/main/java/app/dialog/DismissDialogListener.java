/*
 * Dismisses the dialog it was built with on any click. ConnectionUtils uses it for the
 * poor-connection dialog's cancel image.
 */
package app.dialog;

import android.view.View;

import android.support.v7.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

     @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
