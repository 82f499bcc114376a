/*
 * Text watcher that normalises the typed text and passes it to ViewUsersActivity.filterUsers on
 * every change.
 */
package app.retailer.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;

/**
 * Search box of the retailer's users list: filters on name, mobile and email as the user types.
 */
public class UsersSearchWatcher implements TextWatcher {
    public final ViewUsersActivity owner;

    public UsersSearchWatcher(ViewUsersActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * For the input "  Asha " the query passed is "asha". Text of only spaces becomes an empty
     * query.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // filterUsers compares the query as passed, so it is lowercased here.
        ViewUsersActivity.filterUsers(owner, s.toString().toLowerCase().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
