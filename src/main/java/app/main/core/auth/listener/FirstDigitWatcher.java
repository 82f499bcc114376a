/*
 * TextWatcher for one OTP box that moves focus to a fixed next box. Subclasses reuse it by passing
 * a different box to the protected constructor.
 */
package app.main.core.auth.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

/**
 * Moves the focus to the second OTP box once this box holds a digit.
 */
public class FirstDigitWatcher implements TextWatcher {
    public final OtpVerificationActivity activity;
    public final EditText nextBox;

    public FirstDigitWatcher(OtpVerificationActivity activity) {
        // secondNum is read at construction, so the activity must have assigned it first. A later
        // reassignment is not seen.
        this(activity, activity.secondNum);
    }

    protected FirstDigitWatcher(OtpVerificationActivity activity, EditText nextBox) {
        this.activity = activity;
        this.nextBox = nextBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only a length of exactly 1 moves focus. Typing a single digit does; deleting back to
        // empty or pasting two characters does not.
        if (s.length() == 1) {
            nextBox.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
