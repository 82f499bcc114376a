package app.main.core.auth.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the fourth OTP box once this box holds a digit.
 */
public class ThirdDigitWatcher implements TextWatcher {
    public final OtpVerificationActivity activity;

    public ThirdDigitWatcher(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 1) {
            activity.forthNum.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
