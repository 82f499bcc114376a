/*
 * Handles a tap on the resend label of OtpVerificationActivity by sending a new OTP request
 * through the activity's static helpers. The label's current text gates the request, a network
 * check comes next, and then the activity's reset user or old password picks which request is
 * sent.
 */
package app.auth;

import android.view.View;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

import app.dialog.ConnectionUtils;

public class ResendOtpClickListener implements View.OnClickListener {
    public final OtpVerificationActivity activity;

    public ResendOtpClickListener(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The compare is exact and case-sensitive, so any other label text makes the click do
        // nothing.
        if (OtpVerificationActivity.getResendText(this.activity).getText().toString().equals("RESEND OTP")) {
            // When offline, only the poor-connection dialog is shown, and the input and timer are
            // left as they are.
            if (!ConnectionUtils.isNetworkConnected(this.activity)) {
                ConnectionUtils.showPoorConnectionDialog(this.activity);
            }
            else {
                // The reset user wins over the old password when both are set. Nothing happens when
                // neither is set. Input is cleared and the timer restarted before the request goes out.
                if (OtpVerificationActivity.getResetUser(this.activity) != null) {
                    OtpVerificationActivity.runResetOtpInput(this.activity);
                    OtpVerificationActivity.runStartResendTimer(this.activity);
                    OtpVerificationActivity.runRequestPasswordReset(this.activity, OtpVerificationActivity.getResetUser(this.activity));
                }
                else if (OtpVerificationActivity.getOldPassword(this.activity) != null) {
                    OtpVerificationActivity.runResetOtpInput(this.activity);
                    OtpVerificationActivity.runStartResendTimer(this.activity);
                    OtpVerificationActivity.runChangePassword(this.activity, OtpVerificationActivity.getOldPassword(this.activity));
                }
            }
        }
    }
}
