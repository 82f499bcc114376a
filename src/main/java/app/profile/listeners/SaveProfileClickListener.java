/*
 * Runs the profile save when its view is clicked. With no network it shows a poor-connection
 * dialog and stops. Otherwise it asks the activity to validate the PAN and Aadhar fields and, only
 * if that passes, calls updateProfile with all nine fields and the dialog. The listener keeps only
 * what it was given at construction, so one instance serves repeated clicks.
 */
package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import app.dialog.ConnectionUtils;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class SaveProfileClickListener implements View.OnClickListener {
    private final ProfileActivity activity;
    private final EditText panText;
    private final EditText aadharText;
    private final EditText firstNameText;
    private final EditText middleNameText;
    private final EditText lastNameText;
    private final EditText mobileText;
    private final EditText emailText;
    private final EditText addressText;
    private final EditText pinCodeText;
    /**
     * Passed through to updateProfile untouched; this listener neither shows nor dismisses it.
     */
    private final android.support.v7.app.AlertDialog dialog;

    public SaveProfileClickListener(ProfileActivity activity, EditText panText, EditText aadharText,
                                    EditText firstNameText, EditText middleNameText, EditText lastNameText,
                                    EditText mobileText, EditText emailText, EditText addressText,
                                    EditText pinCodeText, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.panText = panText;
        this.aadharText = aadharText;
        this.firstNameText = firstNameText;
        this.middleNameText = middleNameText;
        this.lastNameText = lastNameText;
        this.mobileText = mobileText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.pinCodeText = pinCodeText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The network check comes first, so without a connection validation is not run at all.
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
            return;
        }

        // Only PAN and Aadhar go to validation. The update takes its arguments in a different
        // order from this constructor, with the names first and PAN and Aadhar near the end.
        // Keep it matched to updateProfile.
        if (activity.validateDocuments(panText, aadharText)) {
            activity.updateProfile(firstNameText, middleNameText, lastNameText, mobileText, emailText,
                    addressText, pinCodeText, panText, aadharText, dialog);
        }
    }
}
