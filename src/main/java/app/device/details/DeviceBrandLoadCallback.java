/*
 * Retrofit callback for the device-type request made by DeviceDetailsFormActivity. It first closes
 * the form's progress dialog, then either fills the activity's brand lists or shows the server or
 * HTTP message. Brand names and ids are appended in the same loop, so index i of each list refers
 * to the same brand.
 */
package app.device.details;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class DeviceBrandLoadCallback implements Callback<DeviceTypeResponse> {

    public final DeviceDetailsFormActivity activity;

    public DeviceBrandLoadCallback(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DeviceTypeResponse> call, Response<DeviceTypeResponse> response) {

        // The null test covers a form where getProgressDialog returns null, and isShowing avoids
        // dismissing a dialog that is already closed.
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // Retrofit leaves body() null for an unsuccessful HTTP status, so the raw reason phrase is
        // shown instead.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            activity.setBrandItems(response.body().getData());
            // Entries are appended without clearing, so names and ids already in the lists stay
            // ahead of these.
            for (int i = 0; i < response.body().getData().size(); i++) {
                activity.getBrandNames().add(response.body().getData().get(i).getName());
                activity.getBrandIds().add(response.body().getData().get(i).getId());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());
        }

    }

    /**
     * On failure the progress dialog is closed and the error is shown in a toast.
     */
    @Override
    public void onFailure(Call<DeviceTypeResponse> call, Throwable throwable) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // String.valueOf turns a null exception message into the text "null" instead of failing.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }

}
