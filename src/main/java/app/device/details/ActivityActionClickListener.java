package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Forwards clicks to the details form activity
 */

public class ActivityActionClickListener implements View.OnClickListener
{
    public final DeviceDetailsFormActivity activity;

    public ActivityActionClickListener(DeviceDetailsFormActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(final View v)
    {
        // All action handling lives in the activity's static handler. This listener only forwards
        // to it.
        DeviceDetailsFormActivity.handleActionClick(activity);
    }
}
