/*
 * Validates the mobile number in the forgot-password dialog and starts the reset request.
 * Connectivity is checked first, then emptiness, then an exact length of 10 characters. Only that
 * last case sets otpPurpose to "3" and calls runRequestPasswordReset, passing the dialog along.
 */
package app.auth;

import android.view.View;
import android.widget.EditText;

import android.support.v7.app.AlertDialog;
import app.dialog.ConnectionUtils;
import com.example.securedevice.ralmeto.activities.LoginActivity;

public class MobileConfirmListener implements View.OnClickListener {
    public final ForgotPasswordListener owner;
    public final AlertDialog dialog;
    public final EditText mobileField;

    public MobileConfirmListener(ForgotPasswordListener owner, EditText mobileField, AlertDialog dialog) {
        this.owner = owner;
        this.mobileField = mobileField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!ConnectionUtils.isNetworkConnected(this.owner.activity)) {
            ConnectionUtils.showPoorConnectionDialog(this.owner.activity);
        } else if (this.mobileField.getText().toString().isEmpty()) {
            this.mobileField.setError("enter mobile number");
            this.mobileField.requestFocus();
        } else if (this.mobileField.getText().toString().length() == 10) {
            ConnectionUtils.otpPurpose = "3";
            LoginActivity.runRequestPasswordReset(this.owner.activity, this.mobileField.getText().toString(), this.dialog);
        } else {
            this.mobileField.setError("enter correct number");
            this.mobileField.requestFocus();
        }
    }
}
