/*
 * Handles the reply to a refer submission from ReferProtectionPlanActivity, closing the activity's
 * progress dialog first on every path. Status code "0" shows the server message in a plain message
 * dialog and keeps the form as typed. Any other status shows a dialog whose OK button goes back
 * through ReferDialogOkListener, and clears the four form fields. A missing body shows the raw
 * error body, and a failed call goes to ActivityHelper.handleError.
 */
package app.retailer.handlers;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;

import app.common.util.navigation.ActivityHelper;
import app.dialog.ConnectionUtils;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import ralmeto.models.SignUpResponse;

import java.io.IOException;

public class ReferResponseCallback implements Callback<SignUpResponse> {

    /**
     * Public so that ReferDialogOkListener can call onBackPressed on it.
     */
    public final ReferProtectionPlanActivity activity;
    /**
     * The four form fields below are cleared only after a status other than "0".
     */
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText mobileField;
    public final EditText emailField;

    public ReferResponseCallback(ReferProtectionPlanActivity activity, EditText firstNameField, EditText lastNameField, EditText mobileField, EditText emailField) {
        this.activity = activity;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.mobileField = mobileField;
        this.emailField = emailField;
    }

    @Override
    public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
        if (response.body() != null) {
            // Exact, untrimmed comparison: "0" keeps the form, while " 0" or "1" takes the
            // clearing branch. A null status code would throw here.
            if (response.body().getStatusCode().equals("0")) {
                if (ReferProtectionPlanActivity.getProgressDialog(activity) != null && ReferProtectionPlanActivity.getProgressDialog(activity).isShowing())
                    ReferProtectionPlanActivity.getProgressDialog(activity).dismiss();
                // The fields keep their text, so submitting again resends the same values.
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage());
            } else {
                if (ReferProtectionPlanActivity.getProgressDialog(activity) != null && ReferProtectionPlanActivity.getProgressDialog(activity).isShowing())
                    ReferProtectionPlanActivity.getProgressDialog(activity).dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Response");
                builder.setMessage(response.body().getMessage());
                builder.setPositiveButton("OK", new ReferDialogOkListener(this));

                builder.create();
                builder.show();

                // Fields are cleared right after the dialog is shown, without waiting for OK.
                firstNameField.setText("");
                lastNameField.setText("");
                mobileField.setText("");
                emailField.setText("");
            }
        } else {
            // Dismissed before the error body is read, so the spinner closes even if reading
            // throws.
            if (ReferProtectionPlanActivity.getProgressDialog(activity) != null && ReferProtectionPlanActivity.getProgressDialog(activity).isShowing())
                ReferProtectionPlanActivity.getProgressDialog(activity).dismiss();

            // If reading response.errorBody() throws IOException, no dialog is shown, and the progress
            // dialog is already closed.
            try {
                ConnectionUtils.showMessageDialog(activity, "Response", response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<SignUpResponse> call, Throwable t) {
        if (ReferProtectionPlanActivity.getProgressDialog(activity) != null && ReferProtectionPlanActivity.getProgressDialog(activity).isShowing())
            ReferProtectionPlanActivity.getProgressDialog(activity).dismiss();
        // Network or conversion failures land here and are passed to ActivityHelper.handleError.
        ActivityHelper.handleError(t, activity, "Response");
    }
}
