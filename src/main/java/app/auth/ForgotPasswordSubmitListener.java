/*
 * Checks the new password and its confirmation from the dialog's two fields, then passes the
 * password to OtpVerificationActivity.runVerifyForgotPassword. The checks run in a fixed order:
 * connection, empty password, pattern, empty confirmation, match. They stop at the first failure,
 * which sets an error on that field and focuses it. The activity is read through the
 * OtpVerifyListener on every click, so this listener holds no screen of its own.
 */
package app.auth;

import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getPasswordPattern;

import android.view.View;
import android.widget.EditText;

import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Submit button of the change-password dialog opened for otpPurpose "3". It runs the same checks as
 * ChangePasswordSubmitListener, but sends through runVerifyForgotPassword.
 */
public class ForgotPasswordSubmitListener implements View.OnClickListener {
    /**
     * Supplies the activity used for the connection check, the password pattern and the send.
     */
    public final OtpVerifyListener verifyListener;
    public final EditText passwordField, confirmField;
    public ForgotPasswordSubmitListener(OtpVerifyListener verifyListener, EditText passwordField, EditText confirmField) {
        this.verifyListener = verifyListener;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
    }

    @Override public void onClick(View v) {
        // With no connection, nothing is validated or sent.
        if (!ConnectionUtils.isNetworkConnected(verifyListener.activity)) {
            ConnectionUtils.showPoorConnectionDialog(verifyListener.activity);
            return;
        }
        // An empty password stops here and the pattern is never tried, so the user sees one
        // problem at a time.
        if (passwordField.getText().toString().isEmpty()) {
            passwordField.setError("enter password");
            passwordField.requestFocus();
        } else {
            // The pattern is matched against the raw text, spaces included.
            if (!getPasswordPattern(verifyListener.activity).matcher(passwordField.getText().toString()).matches()) {
                passwordField.setError("password should contain capital character, numbers and characters.");
                passwordField.requestFocus();
            } else {
                // Reached only after the password has passed the pattern.
                if (confirmField.getText().toString().isEmpty()) {
                    confirmField.setError("enter confirm password");
                    confirmField.requestFocus();
                } else {
                    // Both sides are trimmed only for this comparison; the value sent below is the
                    // untrimmed password.
                    if (!passwordField.getText().toString().trim().equals(confirmField.getText().toString().trim())) {
                        // Only the confirm field gets the error; for example, password "Pass1x "
                        // and confirmation "Pass1x" count as equal above, because both sides are
                        // trimmed.
                        confirmField.setError("confirm password and password didn't match");
                        confirmField.requestFocus();
                    } else {
                        OtpVerificationActivity.runVerifyForgotPassword(verifyListener.activity, passwordField.getText().toString());
                    }
                }
            }
        }
    }
}
