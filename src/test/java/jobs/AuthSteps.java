/*
 * Static helpers shared by the sign-in tests, with a private constructor so the class is never
 * instantiated. register and newDevice draw values that differ between runs from System.nanoTime.
 * The dialog helpers act on the latest dialog Robolectric recorded, so they must run after that
 * dialog is shown.
 */
package jobs;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.provider.Settings;

import com.example.securedevice.ralmeto.activities.RegistrationActivity;
import com.securedevice.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the sign-in job tests share: a fresh user, a new device, the dialog on screen. */
final class AuthSteps {
    /**
     * Seeded from the clock and kept below 100000000, so each run starts from a different number.
     */
    private static long serial = System.nanoTime() % 100000000L;

    private AuthSteps() {
    }

    /** Registers a new user through the register screen; returns its mobile number, which is its user name. */
    static String register() {
        // serial is incremented first, reduced modulo 1000000000 and padded to nine digits after a
        // leading 7; a serial of 42 gives "7000000042".
        String mobile = "7" + String.format("%09d", ++serial % 1000000000L);
        RegistrationActivity register = Host.start(RegistrationActivity.class);
        Host.type(register, R.id.EditFirstName, "Ravi");
        Host.type(register, R.id.EditLastName, "Nair");
        Host.type(register, R.id.EditMobile, mobile);
        Host.type(register, R.id.EditEmail, "ravi" + mobile + "@example.com");
        Host.click(register, R.id.imageSignUp);
        assertNotNull(Host.server().user(mobile));
        return mobile;
    }

    /** The password the server made for a user (sent to them by SMS). */
    static String password(String user) {
        return Host.server().user(user).get("Password");
    }

    /** The phone the app runs on is one the server has not seen yet. */
    static String newDevice() {
        // The hex form of nanoTime gives a new ANDROID_ID on each call, written into the secure
        // settings of the test application.
        String id = Long.toHexString(System.nanoTime());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
        return id;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(int id, String text) {
        Host.type(dialog(), id, text);
    }

    static void click(int id) {
        Host.click(dialog(), id);
    }

    static String error(int id) {
        return Host.error(dialog(), id);
    }
}
