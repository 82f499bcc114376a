/*
 * Spinner selection listener for the premium form's purchase date. Each selection writes the
 * item's text into the form through a static setter. The IMEI confirm handler later reads that
 * value back into DeviceDetails.
 */
package app.device.details;

import android.view.View;
import android.widget.AdapterView;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

/**
 * Stores the chosen item's text as the selected purchase date on the premium form.
 */
public class DevicePremiumDateSelectedListener implements AdapterView.OnItemSelectedListener {
    private final DevicePremiumFormActivity activity;
    public DevicePremiumDateSelectedListener(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // toString is called on the adapter item, so the item at that position must not be null.
        // The stored value is the item's text, not its position or id.
        DevicePremiumFormActivity.setSelectedDate(activity, parent.getItemAtPosition(position).toString());

    }

    /**
     * Leaves the previous selection in place when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
