/*
 * Text watcher that passes the whole current text to MyPoliciesActivity.applyFilter on every
 * change. Each keystroke filters again from the full query.
 */
package app.reports.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;

/**
 * Search box of My Policies: filters the policies as the user types.
 */
public class PolicySearchWatcher implements TextWatcher {
    public final MyPoliciesActivity owner;

    public PolicySearchWatcher(MyPoliciesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is passed unchanged, with its case and surrounding spaces kept, unlike the
        // users search.
        MyPoliciesActivity.applyFilter(owner, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
