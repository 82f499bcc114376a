/*
 * Retrofit callback for the request that lists policies already held, used by the premium device
 * form. It closes the progress dialog passed in at construction. On status "1" it toasts the
 * server message and adds each returned policy's IMEI to the activity's IMEI list. Network
 * failures also close the dialog and are handed to ActivityHelper.handleError with the tag
 * "Response".
 */
package app.device.details;

import android.app.ProgressDialog;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PolicyDetailsResponse;
import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class DevicePremiumImeiCallback implements Callback<PolicyDetailsResponse> {
    private final DevicePremiumFormActivity activity;
    private final ProgressDialog progressDialog;
    public DevicePremiumImeiCallback(DevicePremiumFormActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<PolicyDetailsResponse> call, Response<PolicyDetailsResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // With a body, a status other than "1" shows nothing; without a body, response.raw().message() is
        // shown instead.
        if(response.body() != null){
            if (response.body().getStatusCode().toString().equals("1")) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // throwing.
                ConnectionUtils.showToast(activity, "" + response.body().getMessage());

                // Remember every IMEI that already has a policy
                for (int i = 0; i < response.body().getData().size(); i++) {
                    DevicePolicyItem devicePolicyItem  = response.body().getData().get(i);
                    // The list is never cleared here, so a repeated response can add the same IMEI
                    // more than once.
                    DevicePremiumFormActivity.getImeiList(activity).add(devicePolicyItem.getImeiNumber());

                }
            }
        }else{
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());

        }

    }

    @Override
    public void onFailure(Call<PolicyDetailsResponse> call, Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        ActivityHelper.handleError(throwable, activity, "Response");

    }
}
