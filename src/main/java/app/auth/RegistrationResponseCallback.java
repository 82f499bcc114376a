/*
 * Retrofit callback for the sign-up request. Every path first closes the activity's progress
 * dialog if it is showing. Status "0" then shows a plain message dialog. Any other status shows a
 * dialog whose OK button leaves the screen through RegistrationOkListener, and clears the name,
 * email and mobile fields. A missing body shows the error body text, and a transport failure goes
 * to ActivityHelper.handleError.
 */
package app.auth;

import static app.common.util.navigation.ActivityHelper.handleError;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getProgressDialog;

import android.widget.EditText;

import ralmeto.models.SignUpResponse;
import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.RegistrationActivity;

import java.io.IOException;

public class RegistrationResponseCallback implements retrofit2.Callback<SignUpResponse> {
    public final RegistrationActivity activity;
    /**
     * These field references are kept so that a reply other than "0" can clear them. The middle
     * name field is not among them and keeps its text.
     */
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText emailField;
    public final EditText mobileField;

    public RegistrationResponseCallback(RegistrationActivity activity, EditText firstNameField, EditText lastNameField, EditText emailField, EditText mobileField) {
        this.activity = activity;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.mobileField = mobileField;
    }

    @Override public void onResponse(retrofit2.Call<SignUpResponse> call, retrofit2.Response<SignUpResponse> response) {
        if (response.body() != null) {
            // Status "0" leaves the form filled and the user on the screen.
            if (response.body().getStatusCode().toString().equals("0")) {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
            } else {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }

                // Built inline rather than through showMessageDialog because this dialog needs an
                // OK action that goes back.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle("Response");
                builder.setMessage(response.body().getMessage());

                builder.setPositiveButton("OK", new RegistrationOkListener(RegistrationResponseCallback.this));

                builder.create();
                builder.show();

                // The fields are cleared right after show() returns, before the user presses OK,
                // so the form is already empty while the dialog is up.
                firstNameField.setText("");
                lastNameField.setText("");
                emailField.setText("");
                mobileField.setText("");
            }
        } else {
            if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                getProgressDialog(activity).dismiss();
            }
            try {
                // Without body(), the dialog shows errorBody().string(). If that throws IOException, only the stack
                // trace is printed and no dialog appears.
                ConnectionUtils.showMessageDialog(activity, "Response", response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onFailure(retrofit2.Call<SignUpResponse> call, Throwable throwable) {
        if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
            getProgressDialog(activity).dismiss();
        }
        handleError(throwable, activity, "Response");
    }
}
