package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows the server message for an OTP status request in a dialog with an empty title.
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

        // statusCode is an Integer here, so it is turned into text before the compare. A null body
        // throws after the progress dialog is already closed.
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
    }
}
