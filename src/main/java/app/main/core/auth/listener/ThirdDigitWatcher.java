/*
 * Reuses FirstDigitWatcher's behaviour and changes only the second constructor argument, the
 * activity's forthNum field.
 */
package app.main.core.auth.listener;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the fourth OTP box once this box holds a digit.
 */
public class ThirdDigitWatcher extends FirstDigitWatcher {

    public ThirdDigitWatcher(OtpVerificationActivity activity) {
        super(activity, activity.forthNum);
    }
}
