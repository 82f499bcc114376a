/*
 * Click handler for the profile screen. On any click it passes its ProfileActivity and
 * ClaimedRequestActivity.class to ActivityHelper.startActivity, ignoring which view was clicked.
 */
package app.profile.listeners;

import android.view.View;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;

public class ClaimedRequestClickListener implements View.OnClickListener {
    /**
     * Kept for as long as the listener itself is referenced.
     */
    public final ProfileActivity activity;

    public ClaimedRequestClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ClaimedRequestActivity.class);
    }
}
