package app.auth;

import android.view.View;

import a.b.h.a.m;

/**
 * Cancel icon of the change-password dialog; it only dismisses the dialog.
 */
public class ChangePasswordCloseListener implements View.OnClickListener {
    public final m dialog;
    public ChangePasswordCloseListener(OtpVerifyListener changePasswordDialogListener, m dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
