/*
 * Checks the forgot-password flow, which runs from login through a mobile-number dialog to the OTP
 * screen and then the new-password step. The first test resets the password with the real OTP and
 * shows that the old password no longer logs in. The second test walks through each input rule, a
 * wrong OTP that leaves the password unchanged, and the 60-second resend timer. AuthSteps drives
 * the dialogs and reads the stored password back from the server.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.securedevice.app.PrefManager;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.securedevice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void theOtpAndANewPasswordResetItAndOnlyTheNewOneLogsIn() {
        // Registers a fresh user, whose username is the mobile number the OTP is sent to.
        String user = AuthSteps.register();
        String oldPassword = AuthSteps.password(user);
        LoginActivity login = Host.start(LoginActivity.class);
        OtpVerificationActivity otp = askForOtp(login, user);
        assertEquals("OTP has been sent to your registered mobile number", ShadowToast.getTextOfLatestToast());
        // The dialog stores the mobile number under "username" for the OTP and reset steps.
        assertEquals(user, PrefManager.getString(login, "username", ""));

        // The server's most recent OTP for this user is typed digit by digit into the OTP boxes.
        Host.typeOtp(otp, Host.server().lastOtp(user));
        Host.click(otp, R.id.btn_verify_otp);
        AuthSteps.type(R.id.edit_new_password, "Fresh2024");
        AuthSteps.type(R.id.edit_confirm_password, "Fresh2024");
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("Password has been reset, please login", ShadowToast.getTextOfLatestToast());
        // The server now holds the new password.
        assertEquals("Fresh2024", AuthSteps.password(user));

        LoginActivity next = Host.next(LoginActivity.class);
        Host.type(next, R.id.EditUsername, user);
        Host.type(next, R.id.EditPassword, oldPassword);
        Host.click(next, R.id.image_login);
        // The old password gets the error dialog and starts no screen, while the new one reaches
        // the home screen.
        assertEquals("Invalid username or password", Host.dialogMessage());
        assertNull(Host.nextIntent());
        assertTrue(Host.login(user, "Fresh2024") instanceof MainActivity);
    }

    @Test
    public void mobileAndPasswordRulesAWrongOtpAndResend() {
        String user = AuthSteps.register();
        LoginActivity login = Host.start(LoginActivity.class);
        Host.click(login, R.id.text_Forgot);
        // An empty number, a five-digit number and an unregistered ten-digit number are each
        // refused, and the OTP screen never opens.
        AuthSteps.click(R.id.btn_confirm);
        assertEquals("enter mobile number", AuthSteps.error(R.id.edit_mobile_));
        AuthSteps.type(R.id.edit_mobile_, "98765");
        AuthSteps.click(R.id.btn_confirm);
        assertEquals("enter correct number", AuthSteps.error(R.id.edit_mobile_));
        AuthSteps.type(R.id.edit_mobile_, "1112223334");
        AuthSteps.click(R.id.btn_confirm);
        assertEquals("Mobile number is not registered", Host.dialogMessage());
        assertNull(Host.nextIntent());

        OtpVerificationActivity otp = askForOtp(login, user);
        String code = Host.server().lastOtp(user);
        // Makes a wrong code by adding one to the last digit modulo 10, so "123459" becomes
        // "123450". Only the last digit differs.
        Host.typeOtp(otp, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        Host.click(otp, R.id.btn_verify_otp);
        // The password step runs its own checks: empty password, missing capital letter or digit,
        // empty confirmation, then a mismatch.
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("enter password", AuthSteps.error(R.id.edit_new_password));
        AuthSteps.type(R.id.edit_new_password, "freshpass");
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("password should contain capital character, numbers and characters.",
                AuthSteps.error(R.id.edit_new_password));
        AuthSteps.type(R.id.edit_new_password, "Fresh2024");
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("enter confirm password", AuthSteps.error(R.id.edit_confirm_password));
        AuthSteps.type(R.id.edit_confirm_password, "Fresh2025");
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("confirm password and password didn't match",
                AuthSteps.error(R.id.edit_confirm_password));
        AuthSteps.type(R.id.edit_confirm_password, "Fresh2024");
        AuthSteps.click(R.id.btn_change_password);
        // Only after every local check passes does the server see the wrong OTP. It refuses, and
        // the stored password stays the same.
        assertEquals("Invalid OTP", Host.dialogMessage());
        assertNotEquals("Fresh2024", AuthSteps.password(user));

        TextView resend = otp.findViewById(R.id.text_resend);
        // Idling past 60 seconds lets the countdown finish, and the resend link then reads "RESEND
        // OTP".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("RESEND OTP", resend.getText().toString());
        Host.click(otp, R.id.text_resend);
        // Resending issues a new code, clears the OTP boxes and restarts the countdown, so the
        // label no longer reads "RESEND OTP".
        assertNotEquals(code, Host.server().lastOtp(user));
        assertEquals("OTP has been sent to your registered mobile number", Host.dialogMessage());
        assertEquals("", ((EditText) otp.findViewById(R.id.first_num)).getText().toString());
        assertFalse(resend.getText().toString().equals("RESEND OTP"));
    }

    /** Login's "forgot password": the mobile number gets an OTP and the OTP screen opens. */
    private static OtpVerificationActivity askForOtp(LoginActivity login, String mobile) {
        // The dialog must close once the number is accepted, and the OTP screen must be the next
        // one started.
        Host.click(login, R.id.text_Forgot);
        Dialog dialog = AuthSteps.dialog();
        AuthSteps.type(R.id.edit_mobile_, mobile);
        AuthSteps.click(R.id.btn_confirm);
        assertFalse(dialog.isShowing());
        return Host.next(OtpVerificationActivity.class);
    }
}
