/*
 * Checks the network, then checks that the first Aadhar page, second Aadhar page and PAN card
 * paths are set, in that order, before starting the upload.
 */
package app.profile.listeners;

import android.view.View;

import app.dialog.ConnectionUtils;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

public class SubmitDocsListener implements View.OnClickListener {
    private final DocUploadForKycActivity activity;

    public SubmitDocsListener(DocUploadForKycActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
            return;
        }

        // Only the first empty path is reported; with both Aadhar pages empty, the dialog names
        // only the first page.
        if (activity.getFirstAadharPath().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, " Missing", "First page of aadhar not selected");
        } else if (activity.getSecondAadharPath().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, " Missing", "Second page of aadhar not selected");
        } else if (activity.getPanCardPath().isEmpty()) {
            ConnectionUtils.showMessageDialog(activity, " Missing", "pan card not selected");
        } else {
            // Reached only when a network is connected and all three paths are non-empty.
            activity.uploadDocuments();
        }
    }
}
