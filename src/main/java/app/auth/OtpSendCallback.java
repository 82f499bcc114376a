package app.auth;

import android.content.Intent;

import app.common.ui.util.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import h.E;
import h.b_2;
import h.d_2;

public class OtpSendCallback implements d_2<ResultStatus> {
    public final OtpVerificationActivity activity;

    public OtpSendCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ResultStatus> call, E<ResultStatus> response) {
        String message;
        String title = "";
        if (response.b != null) {
            if (response.b.getStatusCode().toString().equals("0")) {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.b.getMessage();
            } else if (response.b.getStatusCode().toString().equals("1")) {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                ConnectionUtils.showToast(this.activity, response.b.getMessage());
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                return;
            } else {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.b.getMessage();
            }
        } else {
            if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
            }
            title = "" + response.a.c_4;
            message = response.a.d.toString();
        }
        ConnectionUtils.showMessageDialog(this.activity, title, message);
    }

    @Override
    public void a(b_2<ResultStatus> call, Throwable error) {
        if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
            OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
        }
        ActivityHelper.handleFailure(error, this.activity, "Response");
    }
}
