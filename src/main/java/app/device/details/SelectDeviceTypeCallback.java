/*
 * Retrofit callback for the device-type list on the device-type selection screen. It closes the
 * activity's progress dialog on every outcome. On status "1" it wraps the returned list in a new
 * DeviceTypeAdapter and sets it on the activity's device list view, replacing any earlier adapter.
 * A null body shows the HTTP status message, and any other status shows the server message in a
 * dialog.
 */
package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;

import app.dialog.ConnectionUtils;
import app.device.plans.DeviceTypeAdapter;
import app.data.model.DeviceTypeResponse;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class SelectDeviceTypeCallback implements Callback<DeviceTypeResponse> {
    private final SelectDeviceTypeActivity activity;
    public SelectDeviceTypeCallback(SelectDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DeviceTypeResponse> call, Response<DeviceTypeResponse> response) {
        if (SelectDeviceTypeActivity.getProgressDialog(activity) != null && SelectDeviceTypeActivity.getProgressDialog(activity).isShowing())
            SelectDeviceTypeActivity.getProgressDialog(activity).dismiss();

        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            DeviceTypeAdapter adapter = new DeviceTypeAdapter(activity, response.body().getData());
            SelectDeviceTypeActivity.getDeviceList(activity).setAdapter(adapter);
        }
        else {

            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());

        }
    }

    @Override
    public void onFailure(Call<DeviceTypeResponse> call, Throwable throwable) {
        // Failures close the dialog and show the error in a toast.
        if (SelectDeviceTypeActivity.getProgressDialog(activity) != null && SelectDeviceTypeActivity.getProgressDialog(activity).isShowing())
            SelectDeviceTypeActivity.getProgressDialog(activity).dismiss();
        // String.valueOf keeps a null throwable message from throwing and shows the text "null"
        // instead.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }
}
