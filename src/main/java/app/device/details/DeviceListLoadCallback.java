package app.device.details;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Loads brands into the activity. Names and ids are appended in the same order, so index i refers
 * to one brand in both lists.
 */
public class DeviceListLoadCallback implements d_2<DeviceTypeResponse> {

    public final DeviceDetailsFormActivity activity;

    public DeviceListLoadCallback(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, E<DeviceTypeResponse> response) {

        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        if (response.b.getStatusCode().toString().equals("1")) {
            activity.setBrandItems(response.b.getData());
            // The lists are appended without clearing, so a second successful load adds entries
            // again.
            for (int i = 0; i < response.b.getData().size(); i++) {
                activity.getBrandNames().add(response.b.getData().get(i).getName());
                activity.getBrandFilterList().add(response.b.getData().get(i).getId());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());
        }

    }

    /**
     * On failure the progress dialog is closed and no message is shown.
     */
    @Override
    public void a(b_2<DeviceTypeResponse> call, Throwable throwable) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
    }

}
