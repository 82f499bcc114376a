package app.claim.form.listeners;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import app.dialog.ConnectionUtils;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import common.util.ActivityHelper;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Fills the theft form's policy spinner. The progress dialog is passed in here rather than read
 * from the activity.
 */
public class PolicyListCallback implements d_2<PolicyDetailsResponse> {

    public final TheftClaimFormActivity activity;
    public final ProgressDialog progressDialog;

    public PolicyListCallback(TheftClaimFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.showError(t, activity, "Response");
    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, E<PolicyDetailsResponse> data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (data.b != null) {
            // A status other than "1" closes the dialog and shows nothing more.
            if (data.b.getStatusCode().toString().equals("1")) {

                ConnectionUtils.showToast(activity, "" + data.b.getMessage());
                for (int i = 0; i < data.b.getData().size(); i++) {
                    DevicePolicyItem item = data.b.getData().get(i);
                    // Entries read "brand(model)-policyId", e.g. "Brand(Model)-42", and the submit
                    // listener splits on '-' for the id. The list is appended to and is not
                    // cleared here.
                    TheftClaimFormActivity.getPolicyList(activity).add(item.getBrandName() + "(" + item.getModelName() + ")-" + item.getPolicyId() + "");
                }

                ArrayAdapter<String> Adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, TheftClaimFormActivity.getPolicyList(activity));
                TheftClaimFormActivity.getPolicySpinner(activity).setAdapter(Adapter);
            }
        } else {
            // When data.b is null, data.a.d is passed directly as the message.
            ConnectionUtils.showMessageDialog(activity, "", data.a.d);
        }
    }
}
