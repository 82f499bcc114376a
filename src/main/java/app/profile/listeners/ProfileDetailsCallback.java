package app.profile.listeners;

import android.app.ProgressDialog;
import android.widget.EditText;

import app.dialog.ConnectionUtils;
import app.helpers.ActivityHelper;
import app.profile.model.ProfileData;
import app.profile.model.UpdateProfileResponse;
import h.E;
import h.b_2;
import h.d_2;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

import java.io.IOException;

/**
 * Callback for the profile update. Both overloads dismiss the progress dialog first when it is
 * showing.
 */
public   class  ProfileDetailsCallback implements d_2<UpdateProfileResponse> {
    private final ProfileActivity activity;
    private final ProgressDialog progressDialog;
    private final EditText nameText, middleNameText, lastNameText, firmNameText;
    private final EditText mobileText, emailText, addressText, cityText;

    public ProfileDetailsCallback(ProfileActivity activity, ProgressDialog progressDialog, EditText nameText, EditText middleNameText, EditText lastNameText, EditText firmNameText, EditText mobileText, EditText emailText, EditText addressText, EditText cityText) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.nameText = nameText;
        this.middleNameText = middleNameText;
        this.lastNameText = lastNameText;
        this.firmNameText = firmNameText;
        this.mobileText = mobileText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.cityText = cityText;
    }

    @Override
    public void a(b_2<UpdateProfileResponse> call, E<UpdateProfileResponse> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (response.b != null) {
            // toString() allows a status of any type to be compared as the string "1". A null
            // status throws here.
            if (response.b.getStatusCode().toString().equals("1")) {
                // A null getData() throws before any field is filled or the toast is shown.
                ProfileData profile = response.b.getData();
                nameText.setText(profile.getFirstName());
                middleNameText.setText(profile.getMiddleName());
                lastNameText.setText(profile.getLastName());
                firmNameText.setText(profile.getEmailId());
                mobileText.setText(profile.getAddress());
                emailText.setText(profile.getPinCode());
                addressText.setText(profile.getPanCard());
                cityText.setText(profile.getIdProofNo());
                // The "" prefix makes a null message appear as "null" instead of throwing.
                ConnectionUtils.showToast(activity, "" + response.b.getMessage());
            } else {
                // Unlike the toast above, getMessage().toString() throws on a null message.
                ConnectionUtils.showMessageDialog(activity, "Response", response.b.getMessage().toString());
            }
        } else {
            try {
                // If response.c.m() throws IOException, the trace is printed and no dialog
                // appears.
                ConnectionUtils.showMessageDialog(activity, "Response", response.c.m());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(b_2<UpdateProfileResponse> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityHelper.handleError(t, activity, "Response");
    }
}
