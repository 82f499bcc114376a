package app.profile.listeners;

import android.view.View;
import android.widget.EditText;

import app.dialog.ConnectionUtils;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Holds the form fields and the object passed as dialog, handing them on unchanged. The activity
 * does the validation and the update.
 */
public class SaveProfileClickListener implements View.OnClickListener {
    private final ProfileActivity activity;
    private final EditText nameText;
    private final EditText middleNameText;
    private final EditText lastNameText;
    private final EditText firmNameText;
    private final EditText mobileText;
    private final EditText emailText;
    private final EditText addressText;
    private final EditText cityText;
    private final EditText pinText;
    private final android.support.v7.app.AlertDialog dialog;

    public SaveProfileClickListener(ProfileActivity activity, EditText nameText, EditText middleNameText,
                                    EditText lastNameText, EditText firmNameText, EditText mobileText,
                                    EditText emailText, EditText addressText, EditText cityText,
                                    EditText pinText, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.nameText = nameText;
        this.middleNameText = middleNameText;
        this.lastNameText = lastNameText;
        this.firmNameText = firmNameText;
        this.mobileText = mobileText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.pinText = pinText;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // When offline, neither validation nor the update runs.
        if (!ConnectionUtils.isNetworkConnected(activity)) {
            ConnectionUtils.showPoorConnectionDialog(activity);
            return;
        }

        // Only first and middle name go to validation. The update takes its arguments in a
        // different order from this constructor, with last name first and the names near the end.
        // Keep it matched to updateProfile.
        if (activity.validateDocuments(nameText, middleNameText)) {
            activity.updateProfile(lastNameText, firmNameText, mobileText, emailText, addressText,
                    cityText, pinText, nameText, middleNameText, dialog);
        }
    }
}
