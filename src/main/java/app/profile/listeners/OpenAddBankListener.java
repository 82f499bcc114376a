/*
 * Opens AddBankDetailsActivity from the profile screen when the bound view is clicked.
 */
package app.profile.listeners;

import android.view.View;

import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class OpenAddBankListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public OpenAddBankListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ActivityHelper performs the start, using the stored profile activity as the launching
        // context.
        ActivityHelper.startActivity(activity, AddBankDetailsActivity.class);
    }
}
