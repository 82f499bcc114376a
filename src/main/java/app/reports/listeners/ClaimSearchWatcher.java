/*
 * Text watcher that passes the whole current text to ClaimedRequestActivity.applyFilter on every
 * change. Each keystroke filters again from the full query.
 */
package app.reports.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;

/**
 * Search box of the claim history: filters the claims as the user types.
 */
public class ClaimSearchWatcher implements TextWatcher {
    public final ClaimedRequestActivity owner;

    public ClaimSearchWatcher(ClaimedRequestActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the users search, the text is passed unchanged, with its case and surrounding
        // spaces kept.
        ClaimedRequestActivity.applyFilter(owner, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
