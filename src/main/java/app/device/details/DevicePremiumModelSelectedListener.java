package app.device.details;

import android.view.View;
import android.widget.AdapterView;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

/**
 * Stores the chosen item's text as the selected brand on the premium form.
 */
public class DevicePremiumModelSelectedListener implements AdapterView.OnItemSelectedListener {
    private final DevicePremiumFormActivity activity;
    public DevicePremiumModelSelectedListener(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DevicePremiumFormActivity.setSelectedBrand(activity, parent.getItemAtPosition(position).toString());
    }

    /**
     * Leaves the previous selection in place when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }
}
