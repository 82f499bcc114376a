/*
 * Click handler for the profile screen. On any click it passes its ProfileActivity and
 * FeedbackActivity.class to ActivityHelper.startActivity, whatever view was clicked.
 */
package app.profile.listeners;

import android.view.View;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class FeedbackClickListener implements View.OnClickListener {
    /**
     * Kept for as long as the listener itself is referenced.
     */
    public final ProfileActivity activity;

    public FeedbackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, FeedbackActivity.class);
    }
}
