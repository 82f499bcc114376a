/*
 * Forwards every change of the picker's search text to the activity's filterDamageTypes, reaching
 * the activity through the DamageTypeListClickListener that created it; the before and after hooks
 * do nothing.
 */
package app.claim.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the damage-type picker opened by DamageTypeListClickListener: filters the damage
 * types as the user types.
 */
public class SearchTextWatcher implements TextWatcher {
    public final DamageTypeListClickListener owner;

    public SearchTextWatcher(DamageTypeListClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on each change with the whole current text, so clearing the box passes "".
        owner.activity.filterDamageTypes(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
