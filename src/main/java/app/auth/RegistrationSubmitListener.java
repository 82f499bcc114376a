/*
 * Submit button of the registration form. It checks the network first, then first name, last name,
 * mobile and email in that order. It stops at the first failure, with an error and focus on that
 * field. Only when all checks pass does it call RegistrationActivity.runRegisterUser with the five
 * fields, including the middle name, which is not checked.
 */
package app.auth;

import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getEmailField;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getFirstNameField;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getLastNameField;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getMiddleNameField;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getMobileField;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.runRegisterUser;

import android.util.Patterns;
import android.view.View;

import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.RegistrationActivity;

public class RegistrationSubmitListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    public RegistrationSubmitListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // An offline tap shows the poor-connection dialog and skips every field check.
        if (!ConnectionUtils.isNetworkConnected(activity))
            ConnectionUtils.showPoorConnectionDialog(activity);
        else if (getFirstNameField(activity).getText().toString().trim().isEmpty()) {
            getFirstNameField(activity).setError("Enter first name");
            getFirstNameField(activity).requestFocus();
        } else {
            if (getLastNameField(activity).getText().toString().trim().isEmpty()) {
                getLastNameField(activity).setError("Enter last name");
                getLastNameField(activity).requestFocus();
            } else {
                if (getMobileField(activity).getText().toString().trim().isEmpty()) {
                    getMobileField(activity).setError("Enter mobile number");
                    getMobileField(activity).requestFocus();
                } else {
                    // Length is counted after trimming and must be exactly 10, and the characters
                    // themselves are not checked. Example: "98765 43210" trims to 11 characters
                    // and is rejected, while "0123456789" passes.
                    if (getMobileField(activity).getText().toString().trim().length() != 10) {
                        getMobileField(activity).setError("Enter correct mobile number");
                        getMobileField(activity).requestFocus();
                    } else {
                        if (getEmailField(activity).getText().toString().trim().isEmpty()) {
                            getEmailField(activity).setError("Enter mail id");
                            getEmailField(activity).requestFocus();
                        } else {
                            if (!Patterns.EMAIL_ADDRESS.matcher(getEmailField(activity).getText().toString()).matches()) {
                                getEmailField(activity).setError("Enter correct mail id");
                                getEmailField(activity).requestFocus();
                            } else {
                                // Passes the EditText views themselves rather than their text, so
                                // runRegisterUser reads whatever they hold at that moment.
                                runRegisterUser(activity, getFirstNameField(activity), getMiddleNameField(activity), getLastNameField(activity), getEmailField(activity), getMobileField(activity));
                            }
                        }
                    }
                }
            }
        }
    }
}
