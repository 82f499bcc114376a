package app.device.details;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import common.helper.ActivityHelper;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Adds the IMEIs listed in the policy details to the activity's known set. It uses the progress
 * dialog passed in, not the activity's.
 */
public class BillLoadCallback implements d_2<PolicyDetailsResponse> {

    public final DeviceDetailsFormActivity activity;
    public final ProgressDialog progressDialog;

    public BillLoadCallback(DeviceDetailsFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, E<PolicyDetailsResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // When response.b is present but the status is not "1", nothing is shown or added.
        if (response.b != null) {
            if (response.b.getStatusCode().toString().equals("1")) {
                ConnectionUtils.showToast(activity, ActivityHelper.textBuilder("").append(response.b.getMessage()).toString());
                for (int i = 0; i < response.b.getData().size(); i++) {
                    DevicePolicyItem item = response.b.getData().get(i);
                    // Entries are added without clearing, so IMEIs from earlier loads stay.
                    activity.getKnownImeis().add(item.getImeiNumber());
                }
            }
        } else {
            // When response.b is null, the message comes from response.a.d.
            ConnectionUtils.showMessageDialog(activity, "", response.a.d);
        }

    }

    @Override
    public void a(b_2<PolicyDetailsResponse> call, Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.handleError(throwable, activity, "Response");
    }

}
