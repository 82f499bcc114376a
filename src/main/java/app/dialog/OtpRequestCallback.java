/*
 * Receives the Retrofit result of the OTP request for a password change. Both onResponse and
 * onFailure first dismiss the activity's progress dialog if it is showing. A response with no body
 * shows the HTTP code and message. A status code of "1" sets ConnectionUtils.otpPurpose to "2" and
 * starts OtpVerificationActivity; any other status shows the server's message.
 */
package app.dialog;

import android.content.Intent;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import ralmeto.models.ResultStatus;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles the OTP request result of a password change; the current password is forwarded to the
 * verification screen.
 */
public class OtpRequestCallback implements Callback<ResultStatus> {
    public final MainActivity activity;

    public final String currentPassword;

    public OtpRequestCallback(MainActivity activity, String currentPassword) {
        this.activity = activity;
        this.currentPassword = currentPassword;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        if (MainActivity.getProgressDialog(activity) != null &&
                MainActivity.getProgressDialog(activity).isShowing()) {
            MainActivity.getProgressDialog(activity).dismiss();
        }
        // Retrofit leaves body() null for unsuccessful replies, so raw() supplies the HTTP code
        // and message instead; for example, a 500 reply shows the title "500".
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "" + response.raw().code(), response.raw().message());
            return;
        }
        // The status is compared as text via toString, so the check holds whatever type
        // getStatusCode returns.
        if (response.body().getStatusCode().toString().equals("1")) {
            // This is set before the verification screen starts because that shared static field
            // records what the next OTP is for.
            ConnectionUtils.otpPurpose = "2";
            Intent otpIntent = new Intent(activity, OtpVerificationActivity.class);
            otpIntent.putExtra("CHANGE_USER", currentPassword);
            activity.startActivity(otpIntent);
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());
        }
    }

    /**
     * On a Throwable the progress dialog is closed and the error is shown.
     */
    @Override
    public void onFailure(Call<ResultStatus> call, Throwable throwable) {
        if (MainActivity.getProgressDialog(activity) != null &&
                MainActivity.getProgressDialog(activity).isShowing()) {
            MainActivity.getProgressDialog(activity).dismiss();
        }
        // String.valueOf turns a null message into the text "null" rather than passing null to the
        // toast.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }
}
