package app.auth;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Shows the server message for an OTP status request in a dialog with an empty title.
 */
public class OtpStatusCallback implements d_2<ResultStatus> {
    public final OtpVerificationActivity activity;

    public OtpStatusCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ResultStatus> call, E<ResultStatus> response) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }

        // statusCode is an Integer here, so it is turned into text before the compare. A null body
        // throws after the progress dialog is already closed.
        ConnectionUtils.showMessageDialog(
                response.b.getStatusCode().toString().equals("1") ? activity : activity,
                "",
                response.b.getMessage()
        );
    }

    @Override
    public void a(b_2<ResultStatus> call, Throwable e) {
        if (OtpVerificationActivity.getProgressDialog(activity) != null && OtpVerificationActivity.getProgressDialog(activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(activity).dismiss();
        }
    }
}
