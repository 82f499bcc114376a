/*
 * Subclass that only picks the target box; all text handling is inherited from FirstDigitWatcher.
 */
package app.main.core.auth.listener;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the sixth OTP box once this box holds a digit.
 */
public class FifthDigitWatcher extends FirstDigitWatcher {

    public FifthDigitWatcher(OtpVerificationActivity activity) {
        // sixthNum is read once here, so it must already be assigned when the watcher is built.
        super(activity, activity.sixthNum);
    }
}
