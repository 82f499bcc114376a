package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Click handler that opens the model picker on the device details form, as
 * DeviceDetailsSaveListener does.
 */
public class DeviceDetailsSubmitListener implements View.OnClickListener {

    private final DeviceDetailsFormActivity activity;

    public DeviceDetailsSubmitListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailsFormActivity.showModelPicker(activity);
    }
}
