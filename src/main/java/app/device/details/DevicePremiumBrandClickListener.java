/*
 * Forwards a view click to the premium form's static brand-dialog method. It passes the form
 * captured at construction and ignores the clicked view.
 */
package app.device.details;

import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

/**
 * Click handler that opens the brand dialog on the premium form.
 */
public class DevicePremiumBrandClickListener implements View.OnClickListener {
    private final DevicePremiumFormActivity activity;
    public DevicePremiumBrandClickListener(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DevicePremiumFormActivity.showBrandDialog(activity);
    }
}
