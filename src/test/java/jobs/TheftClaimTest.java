package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a.b.h.a.D;
import android.widget.Spinner;

import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TheftClaimTest {

    @Test
    public void theftClaimFromHomeSendsTheFirAndInvoiceAndShowsTheClaimId() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        String policy = MyPoliciesTest.buy(home, "normal");

        TheftClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_normal_user, R.id.linear_theft,
                TheftClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("Samsung(Galaxy S23)-" + policy, policies.getAdapter().getItem(1));
        ServicingClaimTest.select(policies, 1);
        ServicingClaimTest.takePhoto(form, R.id.image_slip);
        ServicingClaimTest.pickFromGallery(form, R.id.image_slip2, "invoice.png");
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = ServicingClaimTest.lastClaim(home);
        assertEquals("Theft", claim.get("ClaimType"));
        assertEquals(policy, claim.get("PolicyID"));
        assertEquals("normal", claim.get("Kind"));
        assertEquals("", claim.get("Issue"));
        assertFalse(claim.get("FIRDocument").isEmpty());
        assertFalse(claim.get("InvoiceDocument").isEmpty());
        assertEquals("Claim submitted successfully. Claim ID: " + claim.get("ID"), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        BookedAppointmentStatusActivity status = Host.next(BookedAppointmentStatusActivity.class);
        assertEquals("Claim Id: " + claim.get("ID"), MyPoliciesTest.text(status.getWindow().getDecorView(), R.id.TextClaimId));
    }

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
        ServicingClaimTest.select(policies, 1);
        ServicingClaimTest.pickFromGallery(form, R.id.image_slip, "fir.png");
        ServicingClaimTest.takePhoto(form, R.id.image_slip2);
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = ServicingClaimTest.lastClaim(home);
        assertEquals("premium", claim.get("Kind"));
        assertEquals("Theft", claim.get("ClaimType"));
        assertEquals(policy, claim.get("PolicyID"));
        BookedAppointmentStatusActivity status = Host.next(BookedAppointmentStatusActivity.class);
        assertEquals("Claim Id: " + claim.get("ID"), MyPoliciesTest.text(status.getWindow().getDecorView(), R.id.TextClaimId));
    }

    @Test
    public void submitAsksForThePolicyThenTheFirThenTheInvoice() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        TheftClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_normal_user, R.id.linear_theft,
                TheftClaimFormActivity.class, "normal");
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", ServicingClaimTest.dialogMessage());
        ServicingClaimTest.select((Spinner) form.findViewById(R.id.editPolicyNo), 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload FIR Copy", ServicingClaimTest.dialogMessage());
        ServicingClaimTest.takePhoto(form, R.id.image_slip);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Invoice Bill", ServicingClaimTest.dialogMessage());
        assertTrue(Host.server().claims(D.a(home, "MobileNo", "")).isEmpty());
    }
}
