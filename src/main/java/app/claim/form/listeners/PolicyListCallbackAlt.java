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

/**
 * Same spinner loading as PolicyListCallback, using the progress dialog given at construction.
 */
public class PolicyListCallbackAlt implements Callback<PolicyDetailsResponse> {

    public final TheftClaimFormActivity activity;
    public final ProgressDialog progressDialog;

    public PolicyListCallbackAlt(TheftClaimFormActivity activity, ProgressDialog progressDialog) {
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
            // Only status "1" fills the spinner. Other statuses end silently after the dialog
            // closes.
            if (data.body().getStatusCode().toString().equals("1")) {

                ConnectionUtils.showToast(activity, "" + data.body().getMessage());
                for (int i = 0; i < data.body().getData().size(); i++) {
                    DevicePolicyItem item = data.body().getData().get(i);
                    // Each entry is built as "brand(model)-policyId", e.g. "Brand(Model)-42". The
                    // submit step takes the part after '-'. Entries are added to the existing
                    // list.
                    TheftClaimFormActivity.getPolicyList(activity).add(item.getBrandName() + "(" + item.getModelName() + ")-" + item.getPolicyId() + "");
                }

                ArrayAdapter<String> Adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, TheftClaimFormActivity.getPolicyList(activity));
                TheftClaimFormActivity.getPolicySpinner(activity).setAdapter(Adapter);
            }
        } else {
            // With data.body() null, data.raw().message() is shown as the dialog message.
            ConnectionUtils.showMessageDialog(activity, "", data.raw().message());
        }
    }
}
