/*
 * Ignores which view was clicked and always calls the activity's static showBrandDialog, so one
 * instance can serve both the brand field and its icon.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Click handler that opens the brand picker on the device details form, from the brand field or
 * its search icon.
 */
public class DeviceDetailsBrandClickListener implements View.OnClickListener {
    private final DeviceDetailsFormActivity activity;

    public DeviceDetailsBrandClickListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailsFormActivity.showBrandDialog(activity);
    }
}
