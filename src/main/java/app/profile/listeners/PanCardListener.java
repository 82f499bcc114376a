/*
 * On click, marks the selection as "pan_card" and opens the image source dialog for that type with
 * the PAN card text view.
 */
package app.profile.listeners;

import android.view.View;

import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;

public class PanCardListener implements View.OnClickListener {
    private final DocUploadForKycActivity activity;

    public PanCardListener(DocUploadForKycActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Set before the dialog opens, so the getter below reads back "pan_card".
        activity.setSelectedType("pan_card");
        activity.showImageSourceDialog(activity.getSelectedType(), activity.getPanCardText());
    }}
