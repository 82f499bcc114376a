package app.auth;

import static app.common.util.helper.ActivityHelper.handleError;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getProgressDialog;

import ralmeto.models.ResultStatus;
import app.dialog.ConnectionUtils;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Handles the OTP verification reply: it closes the progress dialog if it is showing, then shows
 * one message dialog.
 */
public class OtpResponseCallback implements h.d_2<ResultStatus> {
    public final OtpVerificationActivity activity;
    public OtpResponseCallback(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override public void a(h.b_2<ResultStatus> call, h.E<ResultStatus> response) {
        String title = "", message = "";
        if (response.b != null) {
            // Status codes "0", "1", "2" and any other value all take the same path and only
            // dismiss the progress dialog.
            if (response.b.getStatusCode().toString().equals("0")) {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else if (response.b.getStatusCode().toString().equals("1")) {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else if (response.b.getStatusCode().toString().equals("2")) {
                if (getProgressDialog(activity)!= null && getProgressDialog(activity).isShowing()) {
                    getProgressDialog(activity).dismiss();
                }
            } else {
                if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing())
                    getProgressDialog(activity).dismiss();
            }
            // When b is present, the title stays empty and the text is b's message.
            message = response.b.getMessage();
        } else {
            // When b is null, the text comes from a.d and the title from a.c_4.
            if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
                getProgressDialog(activity).dismiss();
            }
            message = response.a.d.toString();
            title = response.a.c_4 + "";
        }
        ConnectionUtils.showMessageDialog(activity, title, message);
    }

    /**
     * The failure callback closes the progress dialog and passes the throwable to handleError with
     * the title "Response".
     */
    @Override public void a(h.b_2<ResultStatus> call, Throwable throwable) {
        if (getProgressDialog(activity) != null && getProgressDialog(activity).isShowing()) {
            getProgressDialog(activity).dismiss();
        }
        handleError(throwable, activity, "Response");
    }
}
