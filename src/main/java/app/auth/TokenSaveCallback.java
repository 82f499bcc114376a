/*
 * Receives the result of saving the push token for OtpVerificationActivity, closes the activity's
 * progress dialog, shows the server message as a toast and then routes by role. The token and role
 * are fixed at construction. The only other state touched is the activity's shared progress dialog
 * and the stored preference.
 */
package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import com.securedevice.app.PrefManager;
import app.dialog.ConnectionUtils;
import ralmeto.models.SimpleResponse;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the push-token save. Every outcome, including failure, ends with
 * runNavigateByRole(role).
 */
public class TokenSaveCallback implements Callback<SimpleResponse> {

    public final OtpVerificationActivity activity;
    public final String firebaseToken;
    public final String role;

    public TokenSaveCallback(OtpVerificationActivity activity, String firebaseToken, String role) {
        this.activity = activity;
        this.firebaseToken = firebaseToken;
        this.role = role;
    }

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        // The dialog is closed first, so it goes away even when the parsing below throws.
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }

        // A null body, a null StatusCode or a null Message throws inside this block. The catch
        // still navigates, but the toast is skipped, and so is the saved token if the status could
        // not be read.
        try {
            SimpleResponse body = response.body();
            // The token goes to PrefManager.putString under "firebase_token" only on status "1". LoginOtpVerifyCallback
            // reads that key to skip the device check on later logins.
            if (body.getStatusCode().equals("1")) {
                PrefManager.putString(activity, "firebase_token", firebaseToken);
                ConnectionUtils.showToast(activity, body.getMessage().toString());
            } else {
                ConnectionUtils.showToast(activity, body.getMessage().toString());
            }
            OtpVerificationActivity.runNavigateByRole(activity, role);
        } catch (Exception e) {
            e.printStackTrace();
            OtpVerificationActivity.runNavigateByRole(activity, role);
        }
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable e) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }
        // String.valueOf turns a null exception message into the text "null" instead of throwing.
        ConnectionUtils.showToast(activity, String.valueOf(e.getMessage()));
        OtpVerificationActivity.runNavigateByRole(activity, role);
    }
}
