/*
 * Handles the server's reply to the forgot-password request. Every path first closes the
 * activity's progress dialog when it is showing. Status "1" shows the server message as a toast
 * and opens the login screen. Status "0", any other status and an empty body all end in one
 * message dialog; only the empty-body case gives that dialog a title. A failed call is only logged
 * through ActivityHelper.handleError.
 */
package app.auth;

import android.content.Intent;

import app.common.util.navigation.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPasswordVerifyCallback implements Callback<ResultStatus> {
    public final OtpVerificationActivity activity;

    public ForgotPasswordVerifyCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        // Assigned on every branch that reaches the dialog at the end; the "1" branch returns
        // before it is needed.
        String message;
        // Stays empty unless the body is missing, so server messages are shown untitled.
        String title = "";
        if (response.body() != null) {
            // The code is turned to text before comparing, so only exactly "0" or "1" picks these
            // branches; for example "01" falls to the last else.
            if (response.body().getStatusCode().toString().equals("0")) {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            } else if (response.body().getStatusCode().toString().equals("1")) {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                ConnectionUtils.showToast(this.activity, response.body().getMessage());
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                return;
            } else {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.body().getMessage();
            }
        } else {
            if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
            }
            // For example, a reply with HTTP 500 and no parsable body gives the title "500" and
            // the HTTP reason text as the message.
            title = "" + response.raw().code();
            message = response.raw().message().toString();
        }
        ConnectionUtils.showMessageDialog(this.activity, title, message);
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable error) {
        if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
        }
        // The error is only logged under the tag "Response"; no dialog follows, so the progress
        // dialog just closes.
        ActivityHelper.handleError(error, this.activity, "Response");
    }
}
