/*
 * Checks the edit-profile dialog opened from the profile card. After an update, the server's user
 * record and the dialog's fields must both show the saved values, and the bank and KYC links must
 * start their screens. Local PAN and Aadhaar checks, and a refusal for an unknown token, must
 * leave the server's record unchanged. A KYC-verified retailer may edit only the email.
 * openEditProfile is the shared route from login to the showing dialog.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import backend.BackendServer;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void updateSavesTheProfileOnTheServerAndTheDialogShowsTheSavedValues() {
        // The dialog opens pre-filled from the server's record, and its header shows the first
        // name.
        Dialog edit = openEditProfile(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        assertEquals(user.get("FirstName"), Host.text(edit, R.id.edit_first));
        assertEquals(user.get("LastName"), Host.text(edit, R.id.edit_last));
        assertEquals(user.get("EmailID"), Host.text(edit, R.id.edit_email));
        assertEquals(user.get("MobileNo"), Host.text(edit, R.id.edit_mobile));
        assertEquals(user.get("FirstName"), Host.text(edit, R.id.TextUserName));

        // The address, PIN, PAN and Aadhaar fields sit in a section that text_more reveals, so it
        // must be expanded before typing.
        Host.click(edit, R.id.text_more);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.linear_more).getVisibility());
        Host.type(edit, R.id.edit_address, "14 Park Street, Kolkata");
        Host.type(edit, R.id.edit_zipcode, "700016");
        Host.type(edit, R.id.edit_pan, "ABCDE1234F");
        Host.type(edit, R.id.edit_aadhar_no, "123412341234");
        Host.click(edit, R.id.btn_update_profile);

        // Reads the user again from the server to confirm the update reached it and was not only
        // kept in the dialog.
        user = Host.server().user(BackendServer.USER_NAME);
        assertEquals("14 Park Street, Kolkata", user.get("Address"));
        assertEquals("700016", user.get("PinCode"));
        assertEquals("ABCDE1234F", user.get("PanCard"));
        assertEquals("123412341234", user.get("IDProofNo"));
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after saving and shows the saved values.
        assertTrue(edit.isShowing());
        assertEquals(user.get("FirstName"), Host.text(edit, R.id.edit_first));
        assertEquals("700016", Host.text(edit, R.id.edit_zipcode));
        assertEquals("ABCDE1234F", Host.text(edit, R.id.edit_pan));
        assertEquals("123412341234", Host.text(edit, R.id.edit_aadhar_no));

        // The bank-details and KYC links start their screens without closing the dialog.
        Host.click(edit, R.id.linear_addbank);
        assertEquals(AddBankDetailsActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        Host.click(edit, R.id.linear_kyc);
        assertEquals(DocUploadForKycActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
    }

    @Test
    public void panAndAadhaarRulesAndTheServersRefusalKeepTheProfile() {
        Dialog edit = openEditProfile(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(edit, R.id.text_more);
        // The PAN before any attempt, used to show that refused updates change nothing on the
        // server.
        String panBefore = Host.server().user(BackendServer.USER_NAME).get("PanCard");

        // Ten characters are refused when the last one is a digit, while "ABCDE1234F" passes in
        // the first test.
        Host.type(edit, R.id.edit_pan, "ABCDE12345");
        Host.click(edit, R.id.btn_update_profile);
        assertEquals("enter correct pancard number", Host.error(edit, R.id.edit_pan));
        // The PAN is cleared so the next click reaches the Aadhaar check. Eight digits are
        // refused, while twelve pass in the first test.
        Host.type(edit, R.id.edit_pan, "");
        Host.type(edit, R.id.edit_aadhar_no, "12341234");
        Host.click(edit, R.id.btn_update_profile);
        assertEquals("enter correct aadhar number", Host.error(edit, R.id.edit_aadhar_no));
        assertEquals(panBefore, Host.server().user(BackendServer.USER_NAME).get("PanCard"));

        // A session the server no longer knows: it answers "0" and the dialog shows its message.
        Host.type(edit, R.id.edit_aadhar_no, "");
        // Writes a token the server does not know into the default preferences that the update
        // request reads.
        PreferenceManager.getDefaultSharedPreferences(edit.getContext()).edit().putString("token", "expired").commit();
        Host.click(edit, R.id.btn_update_profile);
        // The server's refusal message opens in a new dialog on top of the edit dialog, and the
        // PAN stays as it was.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal != edit && refusal.isShowing());
        assertEquals("Invalid or expired token, please login again", Host.dialogMessage(refusal));
        assertEquals(panBefore, Host.server().user(BackendServer.USER_NAME).get("PanCard"));
    }

    @Test
    public void withKycVerifiedOnlyTheEmailCanChange() {
        // The seed retailer's KYC status is Verified on the server, which locks the identity
        // fields.
        Dialog edit = openEditProfile(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
        assertEquals("Verified", Host.server().user(BackendServer.RETAILER_USER_NAME).get("KYCStatus"));
        assertTrue(edit.findViewById(R.id.edit_email).isFocusableInTouchMode());
        // Each locked field cannot take focus by touch, and the proof-type spinner is disabled.
        int[] locked = {R.id.edit_first, R.id.edit_middle, R.id.edit_last, R.id.edit_mobile, R.id.edit_address,
                R.id.edit_zipcode, R.id.edit_pan, R.id.edit_aadhar_no, R.id.edit_proofnumber};
        for (int id : locked) {
            assertFalse(edit.findViewById(id).isFocusableInTouchMode());
        }
        assertFalse(edit.findViewById(R.id.spinner_type).isEnabled());
    }

    /** Logs in, opens the profile from the home screen and taps the profile card. */
    static Dialog openEditProfile(String user, String password) {
        // Logs in, taps the profile tile, then the profile card. The latest dialog must be
        // showing, otherwise the test fails here.
        Activity home = Host.login(user, password);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        Host.click(profile, R.id.card_profile);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit.isShowing());
        return edit;
    }
}
