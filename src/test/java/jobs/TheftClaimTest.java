/*
 * Exercises the theft claim form, reusing the servicing tests' helpers to open the form from Home
 * and to read the newest claim back. A theft claim needs only a policy, an FIR photo and an
 * invoice photo. The form has no issue picker, so the server records an empty Issue. One test
 * covers a normal member with a camera photo and a large gallery picture, one covers a premium
 * member, and one covers the order in which submit refuses missing fields.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.securedevice.app.PrefManager;
import android.widget.Spinner;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import com.securedevice.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheftClaimTest {

    @Test
    public void theftClaimFromHomeSendsTheFirAndInvoiceAndShowsTheClaimId() throws IOException {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        String policy = MyPoliciesTest.buy(home, "normal");

        TheftClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_normal_user, R.id.linear_theft,
                TheftClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        // Unlike the servicing form, the theft spinner labels each policy with the device followed
        // by the value that buy returned.
        assertEquals("Samsung(Galaxy S23)-" + policy, policies.getAdapter().getItem(1));
        Host.select(policies, 1);
        Photos.photograph(form, R.id.image_slip, Photos.PNG);
        byte[] large = Photos.largePhoto();
        File invoice = Photos.picture("invoice.png", large);
        // The invoice is picked from the gallery as a large file, and the source file must still
        // hold exactly the bytes written to it.
        Photos.pickFromGallery(form, R.id.image_slip2, invoice);
        assertArrayEquals("the gallery photo is left as it was", large, Files.readAllBytes(invoice.toPath()));
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = ServicingClaimTest.lastClaim(home);
        assertEquals("Theft", claim.get("ClaimType"));
        assertEquals(policy, claim.get("PolicyID"));
        assertEquals("normal", claim.get("Kind"));
        // No issue is chosen on this form, so the Issue field arrives as an empty string rather
        // than missing.
        assertEquals("", claim.get("Issue"));
        assertFalse(claim.get("FIRDocument").isEmpty());
        assertFalse(claim.get("InvoiceDocument").isEmpty());
        assertEquals("Claim submitted successfully. Claim ID: " + claim.get("ID"), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        ServicingClaimTest.assertStatusShowsClaimId(claim);
    }

    /**
     * The premium member also owns a normal policy, but only the premium one is listed; this time
     * the FIR is picked from the gallery and the invoice comes from the camera.
     */
    @Test
    public void premiumTheftClaimGoesToThePremiumEndpoint() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        String policy = MyPoliciesTest.buy(home, "premium");

        TheftClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_premium_user, R.id.linear_theft,
                TheftClaimFormActivity.class, "premium");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("Samsung(Galaxy S23)-" + policy, policies.getAdapter().getItem(1));
        Host.select(policies, 1);
        Photos.pickFromGallery(form, R.id.image_slip, Photos.picture("fir.png", Photos.PNG));
        Photos.photograph(form, R.id.image_slip2, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = ServicingClaimTest.lastClaim(home);
        assertEquals("premium", claim.get("Kind"));
        assertEquals("Theft", claim.get("ClaimType"));
        assertEquals(policy, claim.get("PolicyID"));
        ServicingClaimTest.assertStatusShowsClaimId(claim);
    }

    /**
     * Validation here runs policy, then FIR, then invoice, and after the last refusal nothing has
     * reached the server.
     */
    @Test
    public void submitAsksForThePolicyThenTheFirThenTheInvoice() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        TheftClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_normal_user, R.id.linear_theft,
                TheftClaimFormActivity.class, "normal");
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", Host.shownDialogMessage());
        Host.select((Spinner) form.findViewById(R.id.editPolicyNo), 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload FIR Copy", Host.shownDialogMessage());
        Photos.photograph(form, R.id.image_slip, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Invoice Bill", Host.shownDialogMessage());
        assertTrue(Host.server().claims(PrefManager.getString(home, "MobileNo", "")).isEmpty());
    }
}
