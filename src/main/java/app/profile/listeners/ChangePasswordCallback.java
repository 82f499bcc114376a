/*
 * Retrofit callback for a password change request. Both reply paths first close the profile
 * screen's progress dialog if it is open. A parsed reply then either starts the OTP screen or
 * shows the server message. An unparsed reply shows only the HTTP reason phrase.
 * ConnectionUtils.otpPurpose is a static value written here, so this callback changes state shared
 * beyond its own object.
 */
package app.profile.listeners;

import android.content.Intent;

import app.dialog.ConnectionUtils;

import ralmeto.models.ResultStatus;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the reply to a password change request. Keeps the activity so its progress dialog can
 * be closed, and the current password to pass on to OTP.
 */
public class ChangePasswordCallback implements Callback<ResultStatus> {
    /**
     * Kept only to reach its progress dialog and to start or show UI from it; it is never
     * replaced.
     */
    public final ProfileActivity activity;
    public final String currentPassword;

    public ChangePasswordCallback(ProfileActivity activity, String currentPassword) {
        this.activity = activity;
        this.currentPassword = currentPassword;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        // The dialog is closed before the status is checked, so it never stays open once a reply
        // arrives.
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        // A null body means no ResultStatus could be read, so the OTP flow never starts and the
        // dialog gets an empty title.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
            return;
        }
        // Status "1" continues with OTP verification for the password change
        if (response.body().getStatusCode().toString().equals("1")) {
            // Set before the OTP screen starts, so that screen sees otpPurpose "2".
            ConnectionUtils.otpPurpose = "2";
            Intent i = new Intent(activity, OtpVerificationActivity.class);
            // The key "CHANGE_USER" carries the current password, not a user name, and the OTP
            // screen gets it under that key.
            i.putExtra("CHANGE_USER", currentPassword);
            activity.startActivity(i);

        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());
        }
    }

    /**
     * On failure the dialog is closed and the error is shown.
     */
    @Override
    public void onFailure(Call<ResultStatus> call, Throwable t) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }
        // String.valueOf turns a null exception message into the text "null" instead of throwing.
        ConnectionUtils.showToast(activity, String.valueOf(t.getMessage()));
    }
}
