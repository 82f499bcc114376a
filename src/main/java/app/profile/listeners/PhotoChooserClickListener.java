/*
 * Click listener that holds the profile screen and asks it to show the photo chooser. All the work
 * happens in that activity.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * A click calls showPhotoChooser on the activity. The clicked view is not used.
 */
public class PhotoChooserClickListener implements View.OnClickListener {
    private final ProfileActivity activity;

    public PhotoChooserClickListener(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showPhotoChooser();

    }
}
