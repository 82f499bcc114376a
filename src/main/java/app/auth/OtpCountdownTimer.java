/*
 * Drives the resend label on OtpVerificationActivity, showing the whole seconds left on each tick
 * and "RESEND OTP" once the countdown ends. Duration and tick interval come from the caller.
 */
package app.auth;

import android.os.CountDownTimer;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

public class OtpCountdownTimer extends CountDownTimer {
    public final OtpVerificationActivity activity;

    public OtpCountdownTimer(OtpVerificationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29999 ms remaining shows "seconds: 29".
        OtpVerificationActivity.getResendText(this.activity).setText("seconds: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        OtpVerificationActivity.getResendText(this.activity).setText("RESEND OTP");
    }
}
