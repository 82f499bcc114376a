/*
 * Handles the policy list reply on the device details form by adding the IMEI of each listed
 * policy to the activity's known collection. It closes its progress dialog on every outcome and
 * shows a toast with the server message on status "1". A missing body shows the HTTP reason in a
 * dialog, and a failed call is only logged.
 */
package app.device.details;

import android.app.ProgressDialog;

import app.dialog.ConnectionUtils;
import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Adds the IMEIs listed in the policy details to the activity's known set. It uses the progress
 * dialog passed in, not the activity's.
 */
public class DeviceImeiCallback implements Callback<PolicyDetailsResponse> {

    /**
     * Gives access to getKnownImeis, whose collection is kept by the form activity and outlives
     * this callback.
     */
    public final DeviceDetailsFormActivity activity;
    public final ProgressDialog progressDialog;

    public DeviceImeiCallback(DeviceDetailsFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // When response.body() is present but the status is not "1", nothing is shown or added.
        if (response.body() != null) {
            if (response.body().getStatusCode().toString().equals("1")) {
                // createBuilder("").append turns a null message into "null" rather than passing
                // null to the toast.
                ConnectionUtils.showToast(activity, ActivityHelper.createBuilder("").append(response.body().getMessage()).toString());
                // An empty data list adds nothing, but the toast has already been shown.
                for (int i = 0; i < response.body().getData().size(); i++) {
                    DevicePolicyItem item = response.body().getData().get(i);
                    // Entries are added without clearing, so IMEIs from earlier loads stay.
                    activity.getKnownImeis().add(item.getImeiNumber());
                }
            }
        } else {
            // When response.body() is null, the message comes from response.raw().message().
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        }

    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable throwable) {
        // There are no braces, so only the dismiss is conditional; handleError always runs.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The failure is only logged, so the known IMEIs stay as they were.
        ActivityHelper.handleError(throwable, activity, "Response");
    }

}
