/*
 * Covers registration from the login screen. A successful sign-up must create the user on the
 * server, show the reply in a "Response" dialog, clear the form, and finish when OK is pressed.
 * The second test walks the field checks in the order the form applies them. It then submits the
 * seed user's mobile number, which the server refuses without touching that user's password.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import backend.BackendServer;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.ralmeto.activities.RegistrationActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void signUpStoresTheUserAndShowsTheReply() {
        LoginActivity login = Host.start(LoginActivity.class);
        Host.click(login, R.id.TxtRegister);
        RegistrationActivity register = Host.next(RegistrationActivity.class);
        // "8" plus nine zero-padded digits of nanoTime gives a fresh ten-digit number; nanoTime
        // ending in 000012345 yields 8000012345.
        String mobile = "8" + String.format("%09d", System.nanoTime() % 1000000000L);
        Host.type(register, R.id.EditFirstName, "Meena");
        Host.type(register, R.id.EditMiddleName, "K");
        Host.type(register, R.id.EditLastName, "Iyer");
        Host.type(register, R.id.EditMobile, mobile);
        Host.type(register, R.id.EditEmail, "meena.iyer@example.com");
        Host.click(register, R.id.imageSignUp);

        Map<String, String> user = Host.server().user(mobile);
        assertEquals("Meena", user.get("FirstName"));
        assertEquals("K", user.get("MiddleName"));
        assertEquals("Iyer", user.get("LastName"));
        assertEquals("meena.iyer@example.com", user.get("EmailID"));
        // Sign-ups from this form get the UserType User.
        assertEquals("User", user.get("UserType"));
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Response", shadowOf(reply).getTitle().toString());
        assertEquals("Registration successful. Your login password has been sent to " + mobile, Host.dialogMessage());
        // A successful reply clears the form fields.
        assertEquals("", Host.text(register, R.id.EditFirstName));
        assertEquals("", Host.text(register, R.id.EditMobile));
        // Pressing OK finishes the activity; settle runs the posted work so isFinishing is already
        // true.
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void eachFieldHasItsMessageAndTheServersRefusalShows() {
        RegistrationActivity register = Host.start(RegistrationActivity.class);
        // Each submit reports only the first failing check, on its own field, so filling fields
        // one by one steps through the messages. The middle name is never required.
        assertEquals("Enter first name", submit(register, R.id.EditFirstName));
        Host.type(register, R.id.EditFirstName, "Asha");
        assertEquals("Enter last name", submit(register, R.id.EditLastName));
        Host.type(register, R.id.EditLastName, "Verma");
        assertEquals("Enter mobile number", submit(register, R.id.EditMobile));
        Host.type(register, R.id.EditMobile, "987654321");
        // Nine digits fail the length check with their own message.
        assertEquals("Enter correct mobile number", submit(register, R.id.EditMobile));
        Host.type(register, R.id.EditMobile, "9876543210");
        assertEquals("Enter mail id", submit(register, R.id.EditEmail));
        Host.type(register, R.id.EditEmail, "asha.verma@example");
        // An address without a dot in its domain is rejected on the client.
        assertEquals("Enter correct mail id", submit(register, R.id.EditEmail));
        // No dialog has appeared, so none of the rejected submits reached the server.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Host.type(register, R.id.EditEmail, "asha.verma@example.com");
        Host.click(register, R.id.imageSignUp);
        assertEquals("Mobile number is already registered", Host.dialogMessage());
        // After the refusal the typed number stays in the field.
        assertEquals("9876543210", Host.text(register, R.id.EditMobile));
        // The refused sign-up must not have changed the existing user's password.
        assertEquals(BackendServer.USER_PASSWORD, AuthSteps.password(BackendServer.USER_NAME));
    }

    private static String submit(RegistrationActivity register, int field) {
        // Submits and returns the error text set on the given field.
        Host.click(register, R.id.imageSignUp);
        return Host.error(register, field);
    }
}
