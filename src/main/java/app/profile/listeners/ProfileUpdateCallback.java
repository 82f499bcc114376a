package app.profile.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;

import ralmeto.models.ResultStatus;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the reply to a profile user change. Keeps the activity so its progress dialog can be
 * closed, and the value to pass on to OTP.
 */
public class ProfileUpdateCallback implements d_2<ResultStatus> {
    public final ProfileActivity activity;
    public final String changeUser;

    public ProfileUpdateCallback(ProfileActivity activity, String changeUser) {
        this.activity = activity;
        this.changeUser = changeUser;
    }

    @Override
    public void a(b_2<ResultStatus> call, E<ResultStatus> response) {
        // The dialog is closed before the status is checked, so it never stays open once a reply
        // arrives.
        if (ProfileActivity.getProgressDialog(activity) != null && ProfileActivity.getProgressDialog(activity).isShowing()) {
            ProfileActivity.getProgressDialog(activity).dismiss();
        }

        // Status "1" continues with OTP verification for the user change
        if (response.b.getStatusCode().toString().equals("1")) {
            // Set before the OTP screen starts, so that screen sees user type "2".
            ConnectionUtils.currentUserType = "2";
            Intent i = new Intent(activity, OtpVerificationActivity.class);
            i.putExtra("CHANGE_USER", changeUser);
            activity.startActivity(i);

        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());
        }
    }

    /**
     * On failure only the dialog is closed. No message is shown.
     */
    @Override
    public void a(b_2<ResultStatus> call, Throwable t) {
        if (ProfileActivity.getProgressDialog(activity) != null && ProfileActivity.getProgressDialog(activity).isShowing()) {
            ProfileActivity.getProgressDialog(activity).dismiss();
        }
    }
}
