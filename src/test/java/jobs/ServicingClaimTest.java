/*
 * Drives the servicing claim form end to end on Robolectric. A fresh user buys a policy from Home,
 * opens the form through the claim dialog, fills in the issue, description, policy and three
 * photos, and submits. The submitted claim is read back from the server's list for the user's
 * mobile number and checked field by field, and then the booked-appointment screen must show its
 * id. The static helpers are shared with the theft claim tests, so openClaimForm takes the member
 * button, the claim-type row and the expected activity class as parameters. Validation is checked
 * by submitting after each field is filled and reading the dialog or field error each time.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.securedevice.app.PrefManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import com.securedevice.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicingClaimTest {
    /**
     * The normal member path: one policy has been bought, so the spinner should offer exactly that
     * policy after its placeholder row.
     */
    @Test
    public void servicingClaimFromHomeGoesToTheServerAndShowsTheClaimId() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        String policy = MyPoliciesTest.buy(home, "normal");

        // Opening through Home, rather than starting the activity directly, also checks that the
        // dialog passes "normal" as the USER extra.
        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        // A count of 2 is the "-Select Policy-" row plus the single policy bought above; the
        // servicing form labels it with the device and the plan name.
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("-Select Policy-", policies.getAdapter().getItem(0));
        assertEquals("Samsung(Galaxy S23)-Basic Protection", policies.getAdapter().getItem(1));

        // Row 3 of the five-row issue list is expected to fill the issue field with Screen Damage.
        pickIssue(form, 3);
        assertEquals("Screen Damage", ((EditText) form.findViewById(R.id.editIssue)).getText().toString());
        Host.type(form, R.id.editDescribeIssue, "Cracked after a fall");
        Host.select(policies, 1);
        Photos.photograph(form, R.id.image_slip, Photos.PNG);
        // The size toast is read straight after the front photo, before later photos can show a
        // newer toast.
        assertEquals("Image size is 0kb", ShadowToast.getTextOfLatestToast());
        Photos.photograph(form, R.id.image_slip2, Photos.PNG);
        Photos.photograph(form, R.id.image_slip3, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);

        // The newest claim stored for this user's mobile number is the one just submitted.
        Map<String, String> claim = lastClaim(home);
        assertEquals("Service", claim.get("ClaimType"));
        assertEquals("Screen Damage", claim.get("Issue"));
        assertEquals("Cracked after a fall", claim.get("IssueDescription"));
        assertEquals(policy, claim.get("PolicyID"));
        // Kind follows the USER extra that the form was started with.
        assertEquals("normal", claim.get("Kind"));
        // All three uploads must arrive non-empty, and the assertion message names the field that
        // failed.
        for (String document : new String[]{"FrontDocument", "BackDocument", "InvoiceDocument"}) {
            assertFalse(document, claim.get(document).isEmpty());
        }
        // The success toast carries the server-assigned ID, and the form finishes itself after a
        // successful submit.
        assertEquals("Claim submitted successfully. Claim ID: " + claim.get("ID"), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertStatusShowsClaimId(claim);
    }

    /**
     * This user owns both a normal and a premium policy but opens the form as a premium member, so
     * only the premium policy is listed and the count is still two.
     */
    @Test
    public void premiumServicingClaimWithGalleryPhotosGoesToThePremiumEndpoint() throws IOException {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        String policy = MyPoliciesTest.buy(home, "premium");

        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_premium_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "premium");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("Samsung(Galaxy S23)-Premium Care", policies.getAdapter().getItem(1));
        // Row 0 is expected to be Liquid Damage.
        pickIssue(form, 0);
        Host.type(form, R.id.editDescribeIssue, "Dropped in water");
        Host.select(policies, 1);
        // A large gallery picture is used to check that picking it leaves the file on disk byte
        // for byte unchanged.
        byte[] large = Photos.largePhoto();
        File front = Photos.picture("front.png", large);
        Photos.pickFromGallery(form, R.id.image_slip, front);
        assertArrayEquals("the gallery photo is left as it was", large, Files.readAllBytes(front.toPath()));
        Photos.pickFromGallery(form, R.id.image_slip2, Photos.picture("back.png", Photos.PNG));
        Photos.pickFromGallery(form, R.id.image_slip3, Photos.picture("invoice.png", Photos.PNG));
        Host.click(form, R.id.btnTakeAppointment);

        // Only the fields that differ from the normal path are checked here, plus two of the
        // documents.
        Map<String, String> claim = lastClaim(home);
        assertEquals("premium", claim.get("Kind"));
        assertEquals(policy, claim.get("PolicyID"));
        assertEquals("Liquid Damage", claim.get("Issue"));
        assertFalse(claim.get("FrontDocument").isEmpty());
        assertFalse(claim.get("InvoiceDocument").isEmpty());
        assertStatusShowsClaimId(claim);
    }

    /**
     * Submits after each step to pin down the validation order: issue, policy, description, front
     * photo, back photo, invoice.
     */
    @Test
    public void submitChecksEachFieldInTurnAndAUserWithoutPoliciesHasNoneToPick() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        // With no policy bought the spinner is empty, without even the placeholder row, yet the
        // policy check still fires once an issue is picked.
        assertEquals(0, policies.getCount());
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Device Issue", Host.shownDialogMessage());
        pickIssue(form, 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", Host.shownDialogMessage());

        // The form is opened again after the purchase so that its spinner is rebuilt with the new
        // policy; leaving the placeholder selected still fails the policy check.
        MyPoliciesTest.buy(home, "normal");
        form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service, ServicingClaimFormActivity.class, "normal");
        policies = form.findViewById(R.id.editPolicyNo);
        pickIssue(form, 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", Host.shownDialogMessage());
        Host.select(policies, 1);
        Host.click(form, R.id.btnTakeAppointment);
        // A missing description is reported as an error on the field, not as a dialog like the
        // other checks.
        assertEquals("Describe issue in brief", Host.error(form, R.id.editDescribeIssue));
        Host.type(form, R.id.editDescribeIssue, "Does not charge");
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Front Photo", Host.shownDialogMessage());
        Photos.photograph(form, R.id.image_slip, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Back Photo", Host.shownDialogMessage());
        Photos.photograph(form, R.id.image_slip2, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Invoice Bill", Host.shownDialogMessage());
        // After every refused submit the server must hold no claim at all for this user.
        assertTrue(Host.server().claims(PrefManager.getString(home, "MobileNo", "")).isEmpty());
    }

    // ------------------------------------------------------------------ helpers for the claim tests

    /** Claim on Home: the choose-service dialog, the member button, then the claim type; starts the form it asks for. */
    static <T extends Activity> T openClaimForm(MainActivity home, int member, int claimType, Class<T> form,
            String user) {
        // Tapping the claim tile opens a dialog whose claim-type rows stay hidden until a member
        // button is pressed.
        Host.click(home, R.id.linearClaim);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_claimType).getVisibility());
        // Pressing the member button hides the user-type section and shows the claim-type section.
        dialog.findViewById(member).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_userType).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_claimType).getVisibility());
        dialog.findViewById(claimType).performClick();
        // Once the click settles, the dialog must be closed and an activity start must have been
        // requested.
        Host.settle();
        assertFalse(dialog.isShowing());
        // The requested intent must carry the member kind as USER and name the expected form
        // class; the form is then started from that same intent so it receives the same extras.
        Intent intent = Host.nextIntent();
        assertEquals(user, intent.getStringExtra("USER"));
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Host.start(form, intent);
    }

    /** The issue picker: the five issues; picks one by its row. */
    static void pickIssue(ServicingClaimFormActivity form, int row) {
        // Clicking the issue field opens a picker dialog whose list has five rows; clicking a
        // row's card picks that issue and must close the picker.
        Host.click(form, R.id.editIssue);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView issues = picker.findViewById(R.id.view_bank_list);
        assertEquals(5, issues.getAdapter().getItemCount());
        MyPoliciesTest.card(issues, row).findViewById(R.id.card_bank).performClick();
        Host.settle();
        assertFalse(picker.isShowing());
    }

    /** The form goes on to the booked-appointment screen, which shows the claim's id. */
    static void assertStatusShowsClaimId(Map<String, String> claim) {
        // The next started activity must be the booked-appointment status screen, and its label is
        // built from the claim's ID.
        BookedAppointmentStatusActivity status = Host.next(BookedAppointmentStatusActivity.class);
        assertEquals("Claim Id: " + claim.get("ID"), Host.text(status, R.id.TextClaimId));
    }

    /** A photo above the forms' 450 KB limit: a 600x600 PNG of noise. */
    static Map<String, String> lastClaim(Activity activity) {
        // Claims are looked up by the MobileNo stored in preferences. The last entry is taken as
        // the most recent, and an empty list fails with a message.
        List<Map<String, String>> claims = Host.server().claims(PrefManager.getString(activity, "MobileNo", ""));
        assertFalse("no claim on the server", claims.isEmpty());
        return claims.get(claims.size() - 1);
    }
}
