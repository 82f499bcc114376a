package app.device.details;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Loads models into the activity. Names and ids are appended in step, so the same index refers to
 * one model.
 */
public class DeviceBrandLoadCallback implements d_2<DeviceTypeResponse> {

    public final DeviceDetailsFormActivity activity;

    public DeviceBrandLoadCallback(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, E<DeviceTypeResponse> response) {

        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // Only status "1" fills the lists. Otherwise the server message is shown.
        if (response.b.getStatusCode().toString().equals("1")) {
            activity.setModelItems(response.b.getData());
            for (int i = 0; i < response.b.getData().size(); i++) {
                activity.getModelNames().add(response.b.getData().get(i).getName());
                activity.getModelFilterList().add(response.b.getData().get(i).getId());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());
        }

    }

    /**
     * Failure only closes the progress dialog. Nothing is reported.
     */
    @Override
    public void a(b_2<DeviceTypeResponse> call, Throwable throwable) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
    }
}
