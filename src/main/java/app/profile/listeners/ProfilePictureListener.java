/*
 * On click, marks the selection as "profile_picture" and opens the image source dialog with that
 * type and the view returned by getSecondAadharText.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

public class ProfilePictureListener implements View.OnClickListener {

    private final DocUploadForKycActivity activity;

    public ProfilePictureListener(DocUploadForKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the dialog opens, so the getter below reads back "profile_picture".
        activity.setSelectedType("profile_picture");
        activity.showImageSourceDialog(activity.getSelectedType(), activity.getSecondAadharText());
    }
}
