/*
 * On click, marks the selection as "second_aadhar" and opens the image source dialog for that type
 * with the second Aadhar text view.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

public class SecondAadharListener implements View.OnClickListener {
    private final DocUploadForKycActivity activity;

    public SecondAadharListener(DocUploadForKycActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Set first, so getSelectedType on the next line returns "second_aadhar".
        activity.setSelectedType("second_aadhar");
        activity.showImageSourceDialog(activity.getSelectedType(), activity.getSecondAadharText());
    }}
