/*
 * Reuses FirstDigitWatcher's behaviour and changes only the second constructor argument, the
 * activity's fifthNum field.
 */
package app.main.core.auth.listener;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the fifth OTP box once this box holds a digit.
 */
public class ForthDigitWatcher extends FirstDigitWatcher {

    public ForthDigitWatcher(OtpVerificationActivity activity) {
        super(activity, activity.fifthNum);
    }
}
