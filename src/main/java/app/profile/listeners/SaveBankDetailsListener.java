/*
 * Checks the bank form on AddBankDetailsActivity and, when every field is filled, passes the
 * trimmed values to AddBankDetailsActivity.submitBankDetails. It reads the inputs through the
 * activity's static getters, so the activity's fields must be in place before a click.
 */
package app.profile.listeners;

import android.view.View;

import app.dialog.ConnectionUtils;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;

public class SaveBankDetailsListener implements View.OnClickListener {
    public final AddBankDetailsActivity activity;
    public SaveBankDetailsListener(AddBankDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     *  Validates the bank form and submits the entered details
     */
    @Override
    public void onClick(View view) {
        // The connection is checked before any field, so an offline user sees the poor-connection
        // dialog and no field errors.
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
        } else if (AddBankDetailsActivity.getFullNameEdit(activity).getText().toString().trim().isEmpty()) {
            AddBankDetailsActivity.getFullNameEdit(activity).setError("Enter Full Name");
            AddBankDetailsActivity.getFullNameEdit(activity).requestFocus();
        } else if (AddBankDetailsActivity.getDepositBankEdit(activity).getText().toString().trim().isEmpty()) {
            AddBankDetailsActivity.getDepositBankEdit(activity).setError("Enter Deposite Bank");
            AddBankDetailsActivity.getDepositBankEdit(activity).requestFocus();
        } else if (AddBankDetailsActivity.getBranchBankEdit(activity).getText().toString().trim().isEmpty()) {
            AddBankDetailsActivity.getBranchBankEdit(activity).setError("Enter Branch of Bank");
            AddBankDetailsActivity.getBranchBankEdit(activity).requestFocus();
        } else if (AddBankDetailsActivity.getIfscEdit(activity).getText().toString().trim().isEmpty()) {
            AddBankDetailsActivity.getIfscEdit(activity).setError("Enter IFSC Code");
            AddBankDetailsActivity.getIfscEdit(activity).requestFocus();
        } else if (AddBankDetailsActivity.getAccountNoEdit(activity).getText().toString().trim().isEmpty()) {
            AddBankDetailsActivity.getAccountNoEdit(activity).setError("Enter Account Number");
            AddBankDetailsActivity.getAccountNoEdit(activity).requestFocus();
        } else {
            String fullName = AddBankDetailsActivity.getFullNameEdit(activity).getText().toString().trim();
            String bankName = AddBankDetailsActivity.getDepositBankEdit(activity).getText().toString().trim();
            String branch = AddBankDetailsActivity.getBranchBankEdit(activity).getText().toString().trim();
            String ifscCode = AddBankDetailsActivity.getIfscEdit(activity).getText().toString().trim();
            String accountNo = AddBankDetailsActivity.getAccountNoEdit(activity).getText().toString().trim();
            // The arguments go in the order name, bank, branch, IFSC, account number, which
            // matches the check order, so a new field has to be added in both places.
            AddBankDetailsActivity.submitBankDetails
                    (activity, fullName, bankName, branch, ifscCode, accountNo);
        }
    }
}
