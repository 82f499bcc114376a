/*
 * Dismisses the alert dialog it was built with when the clicked view, the cancel image of
 * OtpVerifyListener's change-password dialog, is tapped.
 */
package app.auth;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class ChangePasswordCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public ChangePasswordCloseListener(OtpVerifyListener verifyListener, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
