/*
 * Handles the reply to a profile update and writes the server's saved profile back into the edit
 * form. The callback closes the progress dialog given at construction rather than one read from
 * the activity. It fills the eight fields it was given from getData when the status is "1" and
 * toasts the message. Another status shows the message in a dialog. A missing body shows the raw
 * error body text, and failures go to ActivityHelper.handleError.
 */
package app.profile.listeners;

import android.app.ProgressDialog;
import android.widget.EditText;

import app.dialog.ConnectionUtils;
import app.common.util.navigation.ActivityHelper;
import app.profile.model.ProfileData;
import app.profile.model.UpdateProfileResponse;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

import java.io.IOException;

public   class  ProfileDetailsCallback implements Callback<UpdateProfileResponse> {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;
    private final EditText firstNameText, middleNameText, lastNameText, emailText;
    private final EditText addressText, pinCodeText, panText, aadharText;

    public ProfileDetailsCallback(ProfileActivity activity, ProgressDialog progressDialog, EditText firstNameText, EditText middleNameText, EditText lastNameText, EditText emailText, EditText addressText, EditText pinCodeText, EditText panText, EditText aadharText) {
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
    public void onResponse(Call<UpdateProfileResponse> call, Response<UpdateProfileResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.body() != null) {
            // The status is compared as text, so only the exact string "1" counts as success.
            if (response.body().getStatusCode().toString().equals("1")) {
                ProfileData profile = response.body().getData();
                firstNameText.setText(profile.getFirstName());
                middleNameText.setText(profile.getMiddleName());
                lastNameText.setText(profile.getLastName());
                emailText.setText(profile.getEmailId());
                addressText.setText(profile.getAddress());
                pinCodeText.setText(profile.getPinCode());
                panText.setText(profile.getPanCard());
                // The Aadhar field is filled from the ID proof number.
                aadharText.setText(profile.getIdProofNo());
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to showToast.
                ConnectionUtils.showToast(activity, "" + response.body().getMessage());
            } else {
                ConnectionUtils.showMessageDialog(activity, "Response", response.body().getMessage().toString());
            }
        } else {
            try {
                // If response.errorBody().string() throws IOException, the trace is printed and no dialog
                // appears.
                ConnectionUtils.showMessageDialog(activity, "Response", response.errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateProfileResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
