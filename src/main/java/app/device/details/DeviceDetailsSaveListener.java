package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Click handler that opens the model picker on the device details form.
 */
public class DeviceDetailsSaveListener implements View.OnClickListener {

    private final DeviceDetailsFormActivity activity;

    public DeviceDetailsSaveListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailsFormActivity.showModelPicker(activity);
    }
}
