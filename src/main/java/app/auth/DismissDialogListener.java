/*
 * Dismisses the AlertDialog passed at construction whenever its view is clicked;
 * ForgotPasswordListener attaches it to the dialog's cancel image.
 */
package app.auth;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(ForgotPasswordListener listener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
