/*
 * Text watcher for the model picker's search box. On every change it passes the whole current text
 * and the tag "MODEL" to the details form's filterList. The before and after hooks do nothing.
 */
package app.device.details;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

/**
 * Search box of the model picker: filters the model names as the user types.
 */
public class ModelSearchTextWatcher implements TextWatcher {
    public final DeviceDetailsFormActivity owner;

    public ModelSearchTextWatcher(DeviceDetailsFormActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The full text is sent each time, not just the changed part. Clearing the box therefore
        // passes an empty string.
        owner.filterList(s.toString(), "MODEL");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
