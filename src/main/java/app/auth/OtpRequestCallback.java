/*
 * Handles the reply to an OTP request made from the forgot-password dialog. Status "2" toasts the
 * message, saves the username, closes the dialog and opens OtpVerificationActivity. Every other
 * outcome closes the progress dialog and shows a message dialog. A missing body, as with non-2xx
 * responses, shows the raw HTTP code as the title and its status text as the message.
 */
package app.auth;

import android.content.Intent;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AlertDialog;
import app.common.util.navigation.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class OtpRequestCallback implements Callback<ResultStatus> {
    public final LoginActivity activity;
    public final AlertDialog dialog;
    /**
     * Saved under "username" and passed as the "USER" extra, only on status "2".
     */
    public final String username;

    public OtpRequestCallback(LoginActivity activity, String username, AlertDialog dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        String message;
        // Empty for replies that carry a status code; only the no-body branch fills it, for
        // example with "404".
        String title = "";
        if (response.body() != null) {
            if (response.body().getStatusCode().toString().equals("0")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            } else if (response.body().getStatusCode().toString().equals("2")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                ConnectionUtils.showToast(this.activity, response.body().getMessage());
                PrefManager.putString(this.activity, "username", this.username);
                // The reset dialog is closed before the OTP screen opens; unlike LoginCallback,
                // this path does not finish LoginActivity.
                this.dialog.dismiss();
                Intent intent = new Intent(this.activity, OtpVerificationActivity.class);
                // Uppercase "USER" key, unlike the "user" key LoginCallback puts.
                intent.putExtra("USER", this.username);
                this.activity.startActivity(intent);
                return;
            } else {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            }
        } else {
            if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                LoginActivity.getProgressDialog(this.activity).dismiss();
            }
            // For example, a 500 reply gives the title "500" and the raw reason phrase as the
            // message.
            title = "" + response.raw().code();
            message = response.raw().message().toString();
        }
        ConnectionUtils.showMessageDialog(this.activity, title, message);
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable error) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        // Network or conversion failures skip the message dialog and go to
        // ActivityHelper.handleError.
        ActivityHelper.handleError(error, this.activity, "Response");
    }
}
