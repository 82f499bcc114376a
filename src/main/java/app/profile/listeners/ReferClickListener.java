/*
 * Click handler on the profile screen that launches ReferActivity through ActivityHelper.
 */
package app.profile.listeners;

import android.view.View;

import app.common.util.navigation.ActivityHelper;
import com.example.securedevice.activities.ReferActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Opens the refer screen
 */
public class ReferClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public ReferClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click starts the screen anew; the profile activity given at construction is the
        // launching context.
        ActivityHelper.startActivity(activity, ReferActivity.class);
    }
}
