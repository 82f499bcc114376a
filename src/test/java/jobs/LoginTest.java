/*
 * Tests login end to end against the shared server. The cases are a first login on a new device
 * through the OTP screen with remember-me, a retailer's OTP arriving by local broadcast, and a
 * failing push-token save. They also cover the field and server error messages with the resend
 * countdown, and the permissions dialog. AuthSteps supplies new devices and users, Host drives the
 * screens, and PrefManager is read to see what the app kept after each login.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.securedevice.app.PrefManager;
import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.main_services.MyFirebaseInstanceIDService;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.OtpVerificationActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.securedevice.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The six OTP boxes, in the order focus is expected to move through them.
     */
    private static final int[] BOXES = {R.id.first_num, R.id.second_num, R.id.third_num, R.id.forth_num,
            R.id.fifth_num, R.id.sixth_num};

    @Test
    public void firstLoginOnADeviceTakesTheOtpAndRememberMeFillsTheFieldsNextTime() {
        // A new device, so the server asks for an OTP. Its id is later expected in the user's
        // DeviceIDs.
        String device = AuthSteps.newDevice();
        String user = AuthSteps.register();
        String password = AuthSteps.password(user);
        LoginActivity login = Host.start(LoginActivity.class);
        Host.type(login, R.id.EditUsername, user);
        Host.type(login, R.id.EditPassword, password);
        ((CheckBox) login.findViewById(R.id.check_remember)).setChecked(true);
        Host.click(login, R.id.image_login);

        OtpVerificationActivity otp = Host.next(OtpVerificationActivity.class);
        assertEquals(user, ((TextView) otp.findViewById(R.id.text_user)).getText().toString());
        String code = Host.server().lastOtp(user);
        // Before each digit the focused view must be the box about to be typed, so typing one
        // digit has to move focus to the next box.
        for (int i = 0; i < BOXES.length; i++) {
            assertEquals(BOXES[i], otp.getWindow().getDecorView().findFocus().getId());
            Host.type(otp, BOXES[i], code.substring(i, i + 1));
        }
        Host.click(otp, R.id.btn_verify_otp);
        Host.next(MainActivity.class);
        // The test passes only if neither the password nor the OTP appears in any request URL the
        // server received.
        assertTrue(Host.server().requestUrls().stream().noneMatch(url -> url.contains(password) || url.contains(code)));
        assertEquals(device, Host.server().user(user).get("DeviceIDs"));
        assertEquals("Ravi", PrefManager.getString(otp, "name_", ""));
        assertEquals("User", PrefManager.getString(otp, "User_Type", ""));
        assertTrue(!PrefManager.getString(otp, "token", "").isEmpty());

        // A second start in the same test keeps the same application, so the remembered fields
        // come from the same preferences.
        LoginActivity again = Host.start(LoginActivity.class);
        assertEquals(user, ((EditText) again.findViewById(R.id.EditUsername)).getText().toString());
        assertEquals(password, ((EditText) again.findViewById(R.id.EditPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.check_remember)).isChecked());
        // No OTP this time: the device is now on the user's record, and the login goes straight
        // home.
        Host.click(again, R.id.image_login);
        Host.next(MainActivity.class);
    }

    @Test
    public void aRetailerGetsTheOtpFromTheSmsAndTheStoredDeviceIdIsSent() {
        AuthSteps.newDevice();
        // The token refresh runs before login so the app has a push token. The test expects the
        // same token to reach the server and the preferences.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        LoginActivity login = Host.start(LoginActivity.class);
        Host.type(login, R.id.EditUsername, BackendServer.RETAILER_USER_NAME);
        Host.type(login, R.id.EditPassword, BackendServer.RETAILER_PASSWORD);
        Host.click(login, R.id.image_login);

        OtpVerificationActivity otp = Host.next(OtpVerificationActivity.class);
        String code = Host.server().lastOtp(BackendServer.RETAILER_USER_NAME);
        // The code reaches the screen only as the app's local "otp" broadcast, with the whole code
        // in the message extra. No box is typed by hand.
        LocalBroadcastManager.getInstance(otp).sendBroadcast(new Intent("otp").putExtra("message", code));
        Host.settle();
        // Only the last box is checked. substring(5) is the sixth digit, so code 482913 gives 3.
        assertEquals(code.substring(5), ((EditText) otp.findViewById(R.id.sixth_num)).getText().toString());
        Host.click(otp, R.id.btn_verify_otp);
        Host.next(RetailerDashboardActivity.class);
        assertEquals(pushToken, Host.server().user(BackendServer.RETAILER_USER_NAME).get("PushDeviceID"));
        assertEquals(pushToken, PrefManager.getString(otp, "firebase_token", ""));
        assertEquals("Retailer", PrefManager.getString(otp, "User_Type", ""));
        // Remember-me was not checked, so no password is kept.
        assertEquals("", PrefManager.getString(otp, "password", ""));
    }

    @Test
    public void aPushTokenSaveThatFailsWithNoMessageStillGoesHomeAndNoPasswordIsKept() {
        AuthSteps.newDevice();
        // Every StoredDeviceID call throws an IOException with no message during both logins. All
        // other calls reach the server.
        Host.failing("StoredDeviceID", 0, () -> {
            // Both logins must end on MainActivity, whether or not an OTP is asked, so the failed
            // save blocks neither of them.
            assertTrue(Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD) instanceof MainActivity);
            assertTrue(Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD) instanceof MainActivity);
        });
        assertEquals("", PrefManager.getString(RuntimeEnvironment.getApplication(), "password", ""));
    }

    @Test
    public void loginRulesWrongPasswordWrongOtpAndTheCountdown() {
        LoginActivity login = Host.start(LoginActivity.class);
        // Both fields are empty, so the first click only sets the username error.
        Host.click(login, R.id.image_login);
        assertEquals("Enter username", Host.error(login, R.id.EditUsername));
        Host.type(login, R.id.EditUsername, BackendServer.USER_NAME);
        Host.click(login, R.id.image_login);
        assertEquals("Enter password", Host.error(login, R.id.EditPassword));
        Host.type(login, R.id.EditPassword, "Wrong999");
        Host.click(login, R.id.image_login);
        assertEquals("Invalid username or password", Host.dialogMessage());
        assertNull(Host.nextIntent());

        // The new device is set only now, so the correct password below leads to the OTP screen.
        AuthSteps.newDevice();
        Host.type(login, R.id.EditPassword, BackendServer.USER_PASSWORD);
        Host.click(login, R.id.image_login);
        OtpVerificationActivity otp = Host.next(OtpVerificationActivity.class);
        Host.click(otp, R.id.btn_verify_otp);
        // Verifying with empty boxes puts the error on the first box.
        assertEquals("Enter correct otp", Host.error(otp, R.id.first_num));
        String code = Host.server().lastOtp(BackendServer.USER_NAME);
        // Only the last digit changes, by one and wrapping 9 to 0, so the code is wrong in exactly
        // one place. For example, 482913 becomes 482914 and 482919 becomes 482910.
        Host.typeOtp(otp, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        Host.click(otp, R.id.btn_verify_otp);
        assertEquals("Invalid OTP", Host.dialogMessage());
        assertNull(Host.nextIntent());

        TextView resend = otp.findViewById(R.id.text_resend);
        assertTrue(resend.getText().toString().startsWith("seconds: "));
        // Idling the looper 61 s of its clock runs the countdown past its end, after which the
        // label offers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("RESEND OTP", resend.getText().toString());
    }

    @Test
    public void thePermissionsDialogShowsWhileNoneIsGranted() {
        LoginActivity login = Host.start(LoginActivity.class);
        // With no permission granted, the login screen keeps its dialog in a public field and
        // shows it at once.
        assertTrue(login.dialog.isShowing());
        assertEquals("Want to access your camera and storage to set your profile", Host.dialogMessage());
        login.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // The positive button must request exactly these five permissions, in this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS),
                Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A new login screen with only CAMERA granted must leave the dialog field null.
        assertNull(Host.start(LoginActivity.class).dialog);
    }
}
