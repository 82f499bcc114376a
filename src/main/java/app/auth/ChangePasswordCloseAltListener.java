package app.auth;

import android.view.View;

import a.b.h.a.m;

/**
 * The same close action, wired to the dialog opened for user type "3".
 */
public class ChangePasswordCloseAltListener implements View.OnClickListener {
    public final m dialog;
    public ChangePasswordCloseAltListener(OtpVerifyListener changePasswordDialogListener, m dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
