/*
 * Broadcast receiver that fills the six OTP digit boxes of the verification screen from an intent
 * whose action is "otp". The "message" extra is split character by character, and its first six
 * characters go into the first through sixth boxes in order.
 */
package app.auth;

import static app.common.util.navigation.ActivityHelper.createBuilder;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getFifthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getFirstNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getForthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getSecondNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getSixthNum;
import static com.example.securedevice.ralmeto.activities.OtpVerificationActivity.getThirdNum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;

public class OtpSmsReceiver extends BroadcastReceiver {
    public final OtpVerificationActivity activity;
    public OtpSmsReceiver(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // equalsIgnoreCase also accepts "OTP" or "Otp". getAction() must be non-null here or the
        // call throws.
        if (intent.getAction().equalsIgnoreCase("otp")) {
            final String message = intent.getStringExtra("message");
            // Each box gets one character as a string, so the message needs at least six
            // characters because charAt past its end throws. Example: "482913" puts 4 in the first
            // box and 3 in the sixth.
            getFirstNum(activity).setText(createBuilder("").append(message.charAt(0)).toString());
            getSecondNum(activity).setText(createBuilder("").append(message.charAt(1)).toString());
            getThirdNum(activity).setText(createBuilder("").append(message.charAt(2)).toString());
            getForthNum(activity).setText(createBuilder("").append(message.charAt(3)).toString());
            getFifthNum(activity).setText(createBuilder("").append(message.charAt(4)).toString());
            getSixthNum(activity).setText(createBuilder("").append(message.charAt(5)).toString());
        }
    }
}
