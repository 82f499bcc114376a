package app.auth;

import android.content.Intent;

import a.b.h.a.D;
import a.b.h.a.m;
import app.common.ui.util.ActivityHelper;
import app.dialog.ConnectionUtils;
import ralmeto.models.ResultStatus;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import h.E;
import h.b_2;
import h.d_2;

public class OtpRequestCallback implements d_2<ResultStatus> {
    public final LoginActivity activity;
    public final m dialog;
    public final String username;

    public OtpRequestCallback(LoginActivity activity, String username, m dialog) {
        this.activity = activity;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void a(b_2<ResultStatus> call, E<ResultStatus> response) {
        String message;
        String title = "";
        if (response.b != null) {
            if (response.b.getStatusCode().toString().equals("0")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.b.getMessage();
            } else if (response.b.getStatusCode().toString().equals("2")) {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                ConnectionUtils.showToast(this.activity, response.b.getMessage());
                D.b(this.activity, "username", this.username);
                this.dialog.dismiss();
                Intent intent = new Intent(this.activity, OtpVerificationActivity.class);
                intent.putExtra("USER", this.username);
                this.activity.startActivity(intent);
                return;
            } else {
                if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                    LoginActivity.getProgressDialog(this.activity).dismiss();
                }
                message = response.b.getMessage();
            }
        } else {
            if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
                LoginActivity.getProgressDialog(this.activity).dismiss();
            }
            title = "" + response.a.c_4;
            message = response.a.d.toString();
        }
        ConnectionUtils.showMessageDialog(this.activity, title, message);
    }

    @Override
    public void a(b_2<ResultStatus> call, Throwable error) {
        if (LoginActivity.getProgressDialog(this.activity) != null && LoginActivity.getProgressDialog(this.activity).isShowing()) {
            LoginActivity.getProgressDialog(this.activity).dismiss();
        }
        ActivityHelper.handleFailure(error, this.activity, "Response");
    }
}
