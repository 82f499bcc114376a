/*
 * Ignores which view was clicked and always calls the activity's static showModelDialog, so one
 * instance can serve both the model field and its icon.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Click handler that opens the model picker on the device details form, from the model field or
 * its search icon.
 */
public class DeviceDetailsModelClickListener implements View.OnClickListener {

    private final DeviceDetailsFormActivity activity;

    public DeviceDetailsModelClickListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailsFormActivity.showModelDialog(activity);
    }
}
