package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Loads models into the premium form; ids and names are appended in step, keeping both lists
 * index-aligned.
 */
public class DevicePremiumBrandsCallback implements d_2<DeviceTypeResponse> {
    private final DevicePremiumFormActivity activity;
    public DevicePremiumBrandsCallback(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, E<DeviceTypeResponse> response) {
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();

        // Success is only a status whose text is "1"; anything else shows the server message.
        if (response.b.getStatus().toString().equals("1")) {
            DevicePremiumFormActivity.setModelItems(this.activity, response.b.getData());
            // Nothing is cleared first, so a second load appends duplicates.
            for (int i = 0; i < response.b.getData().size(); i++) {
                DevicePremiumFormActivity.getModels(this.activity).add(response.b.getData().get(i).getId());
                DevicePremiumFormActivity.getModelNames(this.activity).add(response.b.getData().get(i).getName());

            }
        }

        else {
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());

        }
    }

    @Override
    public void a(b_2<DeviceTypeResponse> call, Throwable throwable) {
        // On failure only the progress dialog is closed.
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();

    }
}
