/*
 * Passes the search text, with the key "BRAND", to DevicePremiumFormActivity.filterItems on every
 * change; the other two hooks are empty.
 */
package app.core.main.device.details;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

/**
 * Search box of the premium form's brand picker: filters the brands as the user types.
 */
public class DevicePremiumBrandSearchWatcher implements TextWatcher {
    public final DevicePremiumFormActivity owner;

    public DevicePremiumBrandSearchWatcher(DevicePremiumFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is sent, so clearing the box sends ""; the key is the only
        // difference from DevicePremiumModelSearchWatcher.
        owner.filterItems(s.toString(), "BRAND");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
