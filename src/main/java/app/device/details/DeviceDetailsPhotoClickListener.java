/*
 * Forwards a click on the photo control to the activity's showPhotoSourceDialog; the clicked view
 * is not used, so one instance can serve several views.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDetailsPhotoClickListener implements View.OnClickListener {

    public final DeviceDetailsFormActivity activity;

    public DeviceDetailsPhotoClickListener(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Only opens the photo source dialog. No form fields are checked on this click.
        activity.showPhotoSourceDialog();

    }

}
