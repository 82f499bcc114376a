package app.auth;

import android.content.Intent;

import app.common.ui.util.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import a.b.h.a.D;
import h.E;
import h.b_2;
import h.d_2;

public class OtpVerifyCallback implements d_2<ResultStatus> {
    public final OtpVerificationActivity activity;
    public final String password;

    public OtpVerifyCallback(OtpVerificationActivity activity, String password) {
        this.activity = activity;
        this.password = password;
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
                D.b(this.activity, "password", this.password);
                ConnectionUtils.showMessageDialog(this.activity, "", response.b.getMessage());
                ConnectionUtils.showToast(this.activity, response.b.getMessage());
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                this.activity.finish();
                return;
            } else if (response.b.getStatusCode().toString().equals("1")) {
                if (OtpVerificationActivity.getProgressDialog(this.activity) != null && OtpVerificationActivity.getProgressDialog(this.activity).isShowing()) {
                    OtpVerificationActivity.getProgressDialog(this.activity).dismiss();
                }
                D.b(this.activity, "password", this.password);
                ConnectionUtils.showToast(this.activity, response.b.getMessage());
                this.activity.startActivity(new Intent(this.activity, OtpVerificationActivity.class));
                this.activity.finish();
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
