package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows the server message for a resent change-password OTP in a dialog with an empty title.
 */
public class OtpStatusCallback implements Callback<ResultStatus> {
    public final OtpVerificationActivity activity;

    public OtpStatusCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultStatus> call, Response<ResultStatus> response) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }

        // A null body shows the HTTP code and reason, as OtpVerifyCallback does.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "" + response.raw().code(), response.raw().message());
            return;
        }
        // statusCode is an Integer here, so it is turned into text before the compare.
        ConnectionUtils.showMessageDialog(
                response.body().getStatusCode().toString().equals("1") ? activity : activity,
                "",
                response.body().getMessage()
        );
    }

    @Override
    public void onFailure(Call<ResultStatus> call, Throwable e) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }
        ConnectionUtils.showToast(activity, String.valueOf(e.getMessage()));
    }
}
