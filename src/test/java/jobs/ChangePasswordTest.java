/*
 * Changes a password from the user drawer, the profile and the retailer drawer, and covers the
 * current password rules, OTP resend and a wrong OTP. Every route goes through change: the current
 * password requests an OTP, the OTP screen verifies it, the new password is entered, and the login
 * screen follows. Host.server() supplies the OTP that was sent and lists the request URLs, while
 * AuthSteps reads a user's current password and works the dialog fields. Tests that alter a seeded
 * account put its password back, since the fake backend keeps accounts between tests.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void fromTheUserDrawer() {
        // A freshly registered user is used so that its password can change without affecting the
        // seeded accounts.
        String user = AuthSteps.register();
        MainActivity main = (MainActivity) Host.login(user, AuthSteps.password(user));
        change(main.changePassLayout, user, AuthSteps.password(user), "Drawer2024");
        assertEquals("Drawer2024", AuthSteps.password(user));
    }

    @Test
    public void fromTheProfile() {
        String user = AuthSteps.register();
        MainActivity main = (MainActivity) Host.login(user, AuthSteps.password(user));
        Host.click(main, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        // The profile's password card leads into the same dialog flow as the drawer entry.
        change(profile.passwordCard, user, AuthSteps.password(user), "Profile2024");
        assertEquals("Profile2024", AuthSteps.password(user));
    }

    @Test
    public void aServerErrorFromTheProfileIsShown() {
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        profile.passwordCard.performClick();
        AuthSteps.type(R.id.edit_current_password, BackendServer.USER_PASSWORD);
        // Only the OTP request is made to fail; the server error appears as a dialog.
        Host.failing("changepassword", 500, () -> AuthSteps.click(R.id.btn_send_otp));
        assertEquals("Internal Server Error", Host.dialogMessage());
    }

    @Test
    public void fromTheRetailerDrawer() {
        String name = BackendServer.RETAILER_USER_NAME;
        RetailerDashboardActivity dashboard = (RetailerDashboardActivity) Host.login(name, BackendServer.RETAILER_PASSWORD);
        change(dashboard.changePassLayout, name, BackendServer.RETAILER_PASSWORD, "Retail456");
        assertEquals("Retail456", AuthSteps.password(name));

        // The seed password is put back for the other tests: logged out and in again with the new one.
        Host.click(dashboard, R.id.linear_logout);
        // Logging out and in with the new password shows it took effect before the seeded one is
        // restored.
        dashboard = (RetailerDashboardActivity) Host.login(name, "Retail456");
        change(dashboard.changePassLayout, name, "Retail456", BackendServer.RETAILER_PASSWORD);
        assertEquals(BackendServer.RETAILER_PASSWORD, AuthSteps.password(BackendServer.RETAILER_USER_NAME));
    }

    @Test
    public void currentPasswordRulesResendAndAWrongOtp() {
        MainActivity main = (MainActivity) Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        main.changePassLayout.performClick();
        AuthSteps.click(R.id.btn_send_otp);
        // An empty current password is reported on the field itself, while a wrong one is reported
        // by a dialog from the server reply.
        assertEquals("Enter current password", AuthSteps.error(R.id.edit_current_password));
        AuthSteps.type(R.id.edit_current_password, "Wrong999");
        AuthSteps.click(R.id.btn_send_otp);
        assertEquals("Current password is wrong", Host.dialogMessage());

        // The entry is clicked again to reopen the dialog after the wrong-password attempt.
        main.changePassLayout.performClick();
        AuthSteps.type(R.id.edit_current_password, BackendServer.USER_PASSWORD);
        AuthSteps.click(R.id.btn_send_otp);
        OtpVerificationActivity otp = Host.next(OtpVerificationActivity.class);
        // The OTP sent by this request is kept to be used after it has been replaced.
        String code = Host.server().lastOtp(BackendServer.USER_NAME);
        // The main looper clock is moved 61 seconds before each resend tap, and the tap is then
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Host.failing("changepassword", 500, () -> Host.click(otp, R.id.text_resend));
        // A failed resend shows the server error; a second resend after another 61 seconds
        // succeeds.
        assertEquals("Internal Server Error", Host.dialogMessage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Host.click(otp, R.id.text_resend);
        assertEquals("OTP has been sent to your registered mobile number", Host.dialogMessage());
        // The resend produced a new code, so the kept one is now stale.
        assertNotEquals(code, Host.server().lastOtp(BackendServer.USER_NAME));

        Host.typeOtp(otp, code);
        Host.click(otp, R.id.btn_verify_otp);
        AuthSteps.type(R.id.edit_new_password, "Other2024");
        AuthSteps.type(R.id.edit_confirm_password, "Other2024");
        AuthSteps.click(R.id.btn_change_password);
        // The stale code is rejected only on the final change step, with a toast; the OTP screen
        // closes and login follows.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(otp.isFinishing());
        Host.next(LoginActivity.class);
        // The password is still the seeded one, so the failed attempt changed nothing.
        assertEquals(BackendServer.USER_PASSWORD, AuthSteps.password(BackendServer.USER_NAME));
    }

    /** Change password from its entry: the current password gets an OTP, the OTP and the new password change it. */
    private static void change(View entry, String user, String current, String newPassword) {
        entry.performClick();
        AuthSteps.type(R.id.edit_current_password, current);
        AuthSteps.click(R.id.btn_send_otp);
        OtpVerificationActivity otp = Host.next(OtpVerificationActivity.class);
        // The code the server last sent to this user is typed on the OTP screen.
        Host.typeOtp(otp, Host.server().lastOtp(user));
        Host.click(otp, R.id.btn_verify_otp);
        AuthSteps.type(R.id.edit_new_password, newPassword);
        AuthSteps.type(R.id.edit_confirm_password, newPassword);
        AuthSteps.click(R.id.btn_change_password);
        assertEquals("Password changed successfully", Host.dialogMessage());
        // Success is shown both as a dialog message and as a toast.
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The OTP screen closes and the login screen opens, so the user signs in again with the
        // new password.
        assertTrue(otp.isFinishing());
        Host.next(LoginActivity.class);
        // Neither the current nor the new password may appear in any request URL the server
        // received.
        assertTrue(Host.server().requestUrls().stream().noneMatch(url -> url.contains(current) || url.contains(newPassword)));
    }
}
