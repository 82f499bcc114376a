package app.device.details;

import android.app.ProgressDialog;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import app.dialog.ConnectionUtils;
import common.util.ActivityHelper;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the policy lookup for the premium form; the progress dialog is closed first on both
 * paths.
 */
public class DevicePremiumImeiCallback implements d_2<PolicyDetailsResponse> {
    private final DevicePremiumFormActivity activity;
    private final ProgressDialog progressDialog;
    public DevicePremiumImeiCallback(DevicePremiumFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, E<PolicyDetailsResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // With a body, a status other than "1" shows nothing; without a body, response.a.d is
        // shown instead.
        if(response.b != null){
            if (response.b.getStatus().toString().equals("1")) {
                ConnectionUtils.showToast(activity, "" + response.b.getMessage());

                // Remember every IMEI that already has a policy
                for (int i = 0; i < response.b.getData().size(); i++) {
                    DevicePolicyItem devicePolicyItem  = response.b.getData().get(i);
                    // IMEIs are appended as given; the list is never cleared here, so repeats are
                    // kept.
                    DevicePremiumFormActivity.getImeiList(activity).add(devicePolicyItem.getImei());

                }
            }
        }else{
            ConnectionUtils.showMessageDialog(activity, "", response.a.d);

        }

    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // Failures go to the shared handler tagged "Response".
        ActivityHelper.handleFailure(throwable, activity, "Response");

    }
}
