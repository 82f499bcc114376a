package app.auth;

import static app.common.util.helper.ActivityHelper.handleError;
import static com.example.securedevice.ralmeto.activities.RegistrationActivity.getProgressDialog;

import android.widget.EditText;

import ralmeto.models.SignUpResponse;
import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.RegistrationActivity;

import java.io.IOException;

/**
 * Handles the sign-up reply: it closes the progress dialog, then reports the message. The fields
 * are kept so they can be cleared.
 */
public class RegistrationResponseCallback implements h.d_2<SignUpResponse> {
    public final RegistrationActivity activity;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText mobileField;
    public final EditText mailField;

    public RegistrationResponseCallback(RegistrationActivity activity, EditText firstNameField, EditText lastNameField, EditText mobileField, EditText mailField) {
        this.activity = activity;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.mobileField = mobileField;
        this.mailField = mailField;
    }

    @Override public void a(h.b_2<SignUpResponse> call, h.E<SignUpResponse> response) {
        if (response.b != null) {
            // Status "0" shows the message and leaves the form as entered.
            if (response.b.getStatusCode().toString().equals("0")) {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
                ConnectionUtils.showMessageDialog(activity, "Response", response.b.getMessage());
            } else {
                // Any other status shows a dialog whose OK goes back, and clears the form.
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle("Response");
                builder.setMessage(response.b.getMessage());

                builder.setPositiveButton("OK", new RegistrationOkListener(RegistrationResponseCallback.this));

                builder.create();
                builder.show();

                // The fields are cleared right after show(), not when OK is pressed; the middle
                // name is not among them.
                firstNameField.setText("");
                lastNameField.setText("");
                mobileField.setText("");
                mailField.setText("");
            }
        } else {
            if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                getProgressDialog(activity).dismiss();
            }
            try {
                // Without b, the dialog shows c.m(). If that throws IOException, only the stack
                // trace is printed and no dialog appears.
                ConnectionUtils.showMessageDialog(activity, "Response", response.c.m());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The failure callback closes the progress dialog, then handleError takes over with the title
     * "Response".
     */
    @Override public void a(h.b_2<SignUpResponse> call, Throwable throwable) {
        if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
            getProgressDialog(activity).dismiss();
        }
        handleError(throwable, activity, "Response");
    }
}
