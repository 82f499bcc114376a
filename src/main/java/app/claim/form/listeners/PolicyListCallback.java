/*
 * Handles the reply to a policy-list request for the theft claim form. Either outcome first closes
 * the loading dialog. A successful reply turns each returned policy into a "brand(model)-policyId"
 * label, appends it to the activity's policy list and binds that list to the policy spinner.
 * Failures go to the shared error handler, and a reply with no body shows the raw HTTP status
 * message.
 */
package app.claim.form.listeners;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;

import app.dialog.ConnectionUtils;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import app.common.util.navigation.ActivityHelper;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PolicyListCallback implements Callback<PolicyDetailsResponse> {

    /**
     * Both fields are set once by the constructor, and the dialog may be null, which the dismiss
     * guards allow for.
     */
    public final TheftClaimFormActivity activity;
    public final ProgressDialog progressDialog;

    public PolicyListCallback(TheftClaimFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (data.body() != null) {
            // Only status "1" fills the spinner; any other status leaves the spinner as it was and
            // shows nothing.
            if (data.body().getStatusCode().equals("1")) {

                ConnectionUtils.showToast(activity, "" + data.body().getMessage());
                for (int i = 0; i < data.body().getData().size(); i++) {
                    DevicePolicyItem item = data.body().getData().get(i);
                    // For brand B, model M and policy id 42 this adds "B(M)-42"; the activity's
                    // list is appended to without being cleared first.
                    TheftClaimFormActivity.getPolicyList(activity).add(item.getBrandName() + "(" + item.getModelName() + ")-" + item.getPolicyId() + "");
                }

                // The adapter is built after the loop over the same list, so the spinner shows
                // every entry appended above.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, TheftClaimFormActivity.getPolicyList(activity));
                TheftClaimFormActivity.getPolicySpinner(activity).setAdapter(adapter);
            }
        } else {
            // When data.body() is null, data.raw().message() is passed directly as the message.
            ConnectionUtils.showMessageDialog(activity, "", data.raw().message());
        }
    }
}
