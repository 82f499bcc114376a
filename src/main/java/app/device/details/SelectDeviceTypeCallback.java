package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;

import app.dialog.ConnectionUtils;
import app.device.plans.DeviceTypeAdapter;
import app.data.model.DeviceTypeResponse;

import h.E;
import h.b_2;
import h.d_2;

/**
 * On a "1" status, fills the device list with the returned types; otherwise shows the server
 * message.
 */
public class SelectDeviceTypeCallback implements d_2<DeviceTypeResponse> {
    private final SelectDeviceTypeActivity activity;
    public SelectDeviceTypeCallback(SelectDeviceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, E<DeviceTypeResponse> response) {
        // The progress dialog is closed first on both paths, so it closes whatever the reply.
        if (SelectDeviceTypeActivity.getProgressDialog(activity) != null && SelectDeviceTypeActivity.getProgressDialog(activity).isShowing())
            SelectDeviceTypeActivity.getProgressDialog(activity).dismiss();

        if (response.b.getStatus().toString().equals("1")) {
            DeviceTypeAdapter adapter = new DeviceTypeAdapter(activity, response.b.getData());
            SelectDeviceTypeActivity.getDeviceList(activity).setAdapter(adapter);
        }
        else {

            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());

        }
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, Throwable throwable) {
        // Failures close the dialog only; no message is shown.
        if (SelectDeviceTypeActivity.getProgressDialog(activity) != null && SelectDeviceTypeActivity.getProgressDialog(activity).isShowing())
            SelectDeviceTypeActivity.getProgressDialog(activity).dismiss();
    }
}
