package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

public class DeviceDetailsSubmitListener2 implements View.OnClickListener {

    public final DeviceDetailsFormActivity activity;

    public DeviceDetailsSubmitListener2(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Only opens the photo source dialog. No form fields are checked on this click.
        activity.showPhotoSourceDialogFor();

    }

}
