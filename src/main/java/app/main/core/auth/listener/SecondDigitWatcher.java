/*
 * Reuses FirstDigitWatcher's behaviour and changes only the second constructor argument, the
 * activity's thirdNum field.
 */
package app.main.core.auth.listener;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the third OTP box once this box holds a digit.
 */
public class SecondDigitWatcher extends FirstDigitWatcher {

    public SecondDigitWatcher(OtpVerificationActivity activity) {
        super(activity, activity.thirdNum);
    }
}
