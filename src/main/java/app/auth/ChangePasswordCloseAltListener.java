package app.auth;

import android.view.View;

import android.support.v7.app.AlertDialog;

/**
 * The same close action, wired to the dialog opened for otpPurpose "3".
 */
public class ChangePasswordCloseAltListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public ChangePasswordCloseAltListener(OtpVerifyListener changePasswordDialogListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
