/*
 * Validates the refer form on ReferProtectionPlanActivity. When every check passes, it calls
 * submitRegistration with the first, middle and last name, email and mobile inputs. Connectivity
 * is checked before any field. The field checks then run in a fixed order and stop at the first
 * failure, which gets an error message and the focus. The middle name is passed on without a
 * check.
 */
package app.retailer.handlers;

import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;

import app.dialog.ConnectionUtils;

public class ReferSubmitClickListener implements View.OnClickListener {

    public final ReferProtectionPlanActivity activity;

    public ReferSubmitClickListener(ReferProtectionPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
            // Returning here leaves all field errors unset while offline.
            return;
        }

        // Assigned by whichever check fails. The success branch returns, so it is always set when
        // requestFocus is reached.
        EditText fieldToFocus;

        if (ReferProtectionPlanActivity.getFirstNameInput(activity).getText().toString().trim().isEmpty()) {
            ReferProtectionPlanActivity.getFirstNameInput(activity).setError("Enter first name");
            fieldToFocus = ReferProtectionPlanActivity.getFirstNameInput(activity);
        } else if (ReferProtectionPlanActivity.getLastNameInput(activity).getText().toString().trim().isEmpty()) {
            ReferProtectionPlanActivity.getLastNameInput(activity).setError("Enter last name");
            fieldToFocus = ReferProtectionPlanActivity.getLastNameInput(activity);
        } else if (ReferProtectionPlanActivity.getMobileInput(activity).getText().toString().trim().isEmpty()) {
            ReferProtectionPlanActivity.getMobileInput(activity).setError("Enter mobile number");
            fieldToFocus = ReferProtectionPlanActivity.getMobileInput(activity);
        } else if (ReferProtectionPlanActivity.getMobileInput(activity).getText().toString().trim().length() != 10) {
            ReferProtectionPlanActivity.getMobileInput(activity).setError("Enter correct mobile number");
            fieldToFocus = ReferProtectionPlanActivity.getMobileInput(activity);
        } else if (ReferProtectionPlanActivity.getEmailInput(activity).getText().toString().trim().isEmpty()) {
            ReferProtectionPlanActivity.getEmailInput(activity).setError("Enter mail id");
            fieldToFocus = ReferProtectionPlanActivity.getEmailInput(activity);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(ReferProtectionPlanActivity.getEmailInput(activity).getText().toString()).matches()) {
            ReferProtectionPlanActivity.getEmailInput(activity).setError("Enter correct mail id");
            fieldToFocus = ReferProtectionPlanActivity.getEmailInput(activity);
        } else {
            // The EditText views themselves are passed, not their text.
            ReferProtectionPlanActivity.submitRegistration(activity, ReferProtectionPlanActivity.getFirstNameInput(activity), ReferProtectionPlanActivity.getMiddleNameInput(activity), ReferProtectionPlanActivity.getLastNameInput(activity), ReferProtectionPlanActivity.getEmailInput(activity), ReferProtectionPlanActivity.getMobileInput(activity));
            return;
        }

        fieldToFocus.requestFocus();
    }
}
