/*
 * Robolectric tests for the retailer's Add New User form, driven through RetailerSteps and Host
 * and checked against the user records from Host.server(). The first test adds a user and checks
 * the stored fields, the success dialog and the cleared form. It then checks that the user appears
 * in the users list. The second walks the form's checks field by field and ends with the server
 * refusing a mobile number that is already taken.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A32: the retailer adds a user through the Add New User form. */
@RunWith(RobolectricTestRunner.class)
public class AddUserTest {

    @Test
    public void addedUserIsStoredUnderTheRetailerAndShowsInViewUsers() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        String mobile = RetailerSteps.newMobile();
        ReferProtectionPlanActivity form = RetailerSteps.addUser(home, "Vikram", "Rao", mobile, "vikram.rao@example.com");

        // The mobile number is the key for looking up the stored record here and for finding its
        // row later.
        Map<String, String> user = Host.server().user(mobile);
        assertEquals("Vikram", user.get("FirstName"));
        assertEquals("Rao", user.get("LastName"));
        assertEquals("vikram.rao@example.com", user.get("EmailID"));
        // The new user is stored with type "User", and its ReferredBy holds the retailer's user
        // name, which ties it to the retailer who added it.
        assertEquals("User", user.get("UserType"));
        assertEquals(BackendServer.RETAILER_USER_NAME, user.get("ReferredBy"));
        // The success dialog is taken before its button is pressed below.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Registration successful. Your login password has been sent to " + mobile,
                Host.dialogMessage());
        // Only the first name and mobile fields are checked to show that the form was cleared
        // after success.
        assertEquals("", form.firstNameInput.getText().toString());
        assertEquals("", form.mobileInput.getText().toString());
        // The form finishes only once the positive button of the success dialog is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(form.isFinishing());

        Host.click(home, R.id.LinViewUserTab);
        ViewUsersActivity users = Host.next(ViewUsersActivity.class);
        // row stays -1 when no adapter item has the number. The loop keeps the last match, so a
        // duplicate number would point at the later row.
        int row = -1;
        for (int i = 0; i < users.adapter.items.size(); i++) {
            if (mobile.equals(users.adapter.items.get(i).getMobileNo())) {
                row = i;
            }
        }
        assertTrue("the new user is not listed", row >= 0);
        // The name column joins first and last name with one space.
        assertEquals("Vikram Rao", RetailerSteps.rowText(users.usersList, row, R.id.text_name));
    }

    @Test
    public void formChecksEachFieldAndARefusalKeepsTheForm() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        // With every field empty, each Sign Up click stops at the first failing field. The fields
        // are therefore filled one at a time, in form order.
        ReferProtectionPlanActivity form = RetailerSteps.addUser(home, "", "", "", "");
        assertError(form, form.firstNameInput, "Enter first name");
        Host.type(form, R.id.EditFirstName, "Vikram");
        assertError(form, form.lastNameInput, "Enter last name");
        Host.type(form, R.id.EditLastName, "Rao");
        assertError(form, form.mobileInput, "Enter mobile number");
        // A five-digit number gets the second mobile message, which differs from the one for an
        // empty field.
        Host.type(form, R.id.EditMobile, "98765");
        assertError(form, form.mobileInput, "Enter correct mobile number");
        // The seed user's name is a valid mobile number, so the form accepts it and only the
        // server refuses it.
        Host.type(form, R.id.EditMobile, BackendServer.USER_NAME);
        assertError(form, form.emailInput, "Enter mail id");
        Host.type(form, R.id.EditEmail, "vikram.rao@");
        assertError(form, form.emailInput, "Enter correct mail id");

        // The mobile number already belongs to the seed user: the server refuses, the form stays filled.
        Host.type(form, R.id.EditEmail, "vikram.rao@example.com");
        Host.click(form, R.id.imageSignUp);
        assertEquals("Mobile number is already registered", Host.dialogMessage());
        assertEquals(BackendServer.USER_NAME, form.mobileInput.getText().toString());
        assertFalse(form.isFinishing());
        // The seed user's ReferredBy stays empty, which shows the refused request changed nothing
        // on the server.
        assertEquals("", Host.server().user(BackendServer.USER_NAME).get("ReferredBy"));
    }

    /**
     * Clicks Sign Up, then checks that the given field shows the expected error and holds the
     * focus.
     */
    private static void assertError(ReferProtectionPlanActivity form, EditText field, String error) {
        Host.click(form, R.id.imageSignUp);
        assertEquals(error, field.getError().toString());
        assertTrue(field.hasFocus());
    }
}
