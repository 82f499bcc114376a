package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import app.common.util.navigation.ActivityHelper;

/**
 * Opens the profile and then closes the drawer so it is shut on return.
 */
public class ProfileCloseListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ProfileCloseListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, ProfileActivity.class);
        activity.closeDrawer();
    }
}
