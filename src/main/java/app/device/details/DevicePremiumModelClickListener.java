/*
 * Forwards a view click to the premium form's static model-dialog method, passing the form
 * captured at construction. The clicked view is not used.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

/**
 * Click handler that opens the model dialog on the premium form.
 */
public class DevicePremiumModelClickListener implements View.OnClickListener {
    private final DevicePremiumFormActivity activity;

    public DevicePremiumModelClickListener(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DevicePremiumFormActivity.showModelDialog(activity);

    }
}
