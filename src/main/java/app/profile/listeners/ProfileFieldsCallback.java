/*
 * Fills the profile edit form from a ProfileData reply for ProfileActivity. The progress dialog
 * passed at construction is closed first on both reply and failure. A present body copies eight
 * values into the fields given at construction, leaving the PIN code untouched when it reads "0".
 * A missing body shows the HTTP reason phrase. A failure goes to ActivityHelper.handleError with
 * the title "Response".
 */
package app.profile.listeners;

import android.app.ProgressDialog;
import android.widget.EditText;

import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import app.profile.model.ProfileData;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

public class ProfileFieldsCallback implements Callback<ProfileData> {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;
    private final EditText firstNameText, middleNameText, lastNameText, emailText;
    private final EditText addressText, pinCodeText, panText, aadharText;

    public ProfileFieldsCallback(ProfileActivity activity, ProgressDialog progressDialog, EditText firstNameText, EditText middleNameText, EditText lastNameText, EditText emailText,
                                 EditText addressText, EditText pinCodeText, EditText panText, EditText aadharText) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.firstNameText = firstNameText;
        this.middleNameText = middleNameText;
        this.lastNameText = lastNameText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.pinCodeText = pinCodeText;
        this.panText = panText;
        this.aadharText = aadharText;
    }
    @Override
    public void onResponse(Call<ProfileData> call, Response<ProfileData> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.body() != null) {
            // The body is the profile itself; unlike the update reply there is no status code to
            // check.
            ProfileData profile = response.body();
            firstNameText.setText(profile.getFirstName());
            middleNameText.setText(profile.getMiddleName());
            lastNameText.setText(profile.getLastName());
            emailText.setText(profile.getEmailId());
            addressText.setText(profile.getAddress());
            // The PIN is trimmed and compared ignoring case, so "0" or " 0 " leave the PIN field
            // as it was, while "560001" is shown.
            if (!profile.getPinCode().trim().equalsIgnoreCase("0")) {
                pinCodeText.setText(profile.getPinCode());
            }
            panText.setText(profile.getPanCard());
            // The Aadhar field takes the ID proof number.
            aadharText.setText(profile.getIdProofNo());
        } else {
            // When response.body() is null, response.raw().message() is shown under an empty title.
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<ProfileData> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
