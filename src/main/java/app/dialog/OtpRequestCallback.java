package app.dialog;

import android.content.Intent;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import ralmeto.models.ResultStatus;
import h.E;
import h.b_2;
import h.d_2;

/**
 * Handles the OTP request result for one user id, which is forwarded to the verification screen.
 */
public class OtpRequestCallback implements d_2<ResultStatus> {
    public final MainActivity activity;

    public final String userId;

    public OtpRequestCallback(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void a(b_2<ResultStatus> call, E<ResultStatus> response) {
        // The progress dialog is dismissed on both paths before anything else is shown.
        if (MainActivity.getProgressDialog(activity) != null &&
                MainActivity.getProgressDialog(activity).isShowing()) {
            MainActivity.getProgressDialog(activity).dismiss();
        }
        // Only a status code whose string form is exactly "1" continues to OTP verification.
        if (response.b.getStatusCode().toString().equals("1")) {
            // This static value is process-wide, so it affects every later reader, not just this
            // screen.
            ConnectionUtils.currentUserType = "2";
            Intent otpIntent = new Intent(activity, OtpVerificationActivity.class);
            otpIntent.putExtra("CHANGE_USER", userId);
            activity.startActivity(otpIntent);
        } else {
            // Any other status shows the returned message with an empty title.
            ConnectionUtils.showMessageDialog(activity, "", response.b.getMessage());
        }
    }

    /**
     * On a Throwable only the progress dialog is closed and no message is shown.
     */
    @Override
    public void a(b_2<ResultStatus> call, Throwable throwable) {
        if (MainActivity.getProgressDialog(activity) != null &&
                MainActivity.getProgressDialog(activity).isShowing()) {
            MainActivity.getProgressDialog(activity).dismiss();
        }
    }
}
