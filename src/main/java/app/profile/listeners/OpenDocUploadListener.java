/*
 * Opens the KYC document upload screen from the profile screen, through
 * ActivityHelper.startActivity, whenever the attached view is clicked.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

import app.common.util.navigation.ActivityHelper;

public class OpenDocUploadListener implements View.OnClickListener {

    private final ProfileActivity activity;

    public OpenDocUploadListener(ProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, DocUploadForKycActivity.class);
    }
}
