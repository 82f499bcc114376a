package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Click handler that opens the brand picker on the device details form.
 */
public class DeviceDetailsCancelListener implements View.OnClickListener {
    private final DeviceDetailsFormActivity activity;

    public DeviceDetailsCancelListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailsFormActivity.showBrandPicker(activity);
    }
}
