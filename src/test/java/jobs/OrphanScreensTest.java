/*
 * Opens screens that no other test reaches and checks what each shows and where its buttons lead.
 * The device details screen reads the phone's device id and build fields. The payment screen runs
 * checkout twice, first unpaid and then paid. The claim tracking screen renders a claim passed in
 * as an intent extra, and three static screens are checked for their text. Host starts the screens
 * and hands back the next one launched, while HomeTest.shows looks for visible text.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.example.securedevice.DashboardActivity;
import com.example.securedevice.activities.ClaimRequestTrackingActivity;
import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.activities.GetDeviceDetailsActivity;
import com.example.securedevice.activities.InsuranceFormActivity;
import com.example.securedevice.activities.KeyBeneFitsActvity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.PaymentSubmissionActivity;
import com.example.securedevice.activities.PoorInternetConnectionActivity;
import com.razorpay.Checkout;
import com.securedevice.R;
import app.insurance.response.ClaimItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    @Test
    public void deviceDetailsShowThisDeviceAndProceedOpensTheForm() {
        // The permission is granted first, so the screen may read the device id that is set on the
        // telephony shadow below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");

        GetDeviceDetailsActivity details = Host.start(GetDeviceDetailsActivity.class);
        String text = ((TextView) details.findViewById(R.id.text_DeviceDetails)).getText().toString();
        // Only a prefix is compared, so the serial value and anything after it are not checked;
        // the text itself serves as the failure message.
        assertTrue(text, text.startsWith("IMEI: 356938035643809\n\nMODEL: " + Build.MODEL + "\n\nMANUFACTURER: "
                + Build.MANUFACTURER + "\n\nPRODUCT: " + Build.PRODUCT + "\n\nBRAND: " + Build.BRAND + "\n\nSERIAL: "));

        Host.click(details, R.id.btn_proceed);
        InsuranceFormActivity form = Host.next(InsuranceFormActivity.class);
        assertTrue(HomeTest.shows(form, "Upload KYC documents"));
    }

    @Test
    public void paymentCheckoutUnpaidShowsFailureThenPaidShowsSuccessAndDoneGoesHome() {
        PaymentSubmissionActivity payment = Host.start(PaymentSubmissionActivity.class);
        Host.click(payment, R.id.btn_pay);
        // With no paid answer arranged, the pay tap ends in the failure dialog, and its try-again
        // button closes it.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.btn_tryagain).performClick();
        assertFalse(failed.isShowing());

        // This is arranged before the second tap, so that checkout is answered as paid with this
        // payment id.
        Checkout.answerNextCheckoutPaid("pay_TEST123");
        Host.click(payment, R.id.btn_pay);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The success text is looked for in the dialog shown just before the latest one, while the
        // done button is taken from the latest.
        assertTrue(HomeTest.shows(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2)
                .getWindow().getDecorView(), "Payment Successful"));
        success.findViewById(R.id.btn_done).performClick();
        Host.next(MainActivity.class);
        // The done tap both opens the home screen and finishes the payment screen.
        assertTrue(payment.isFinishing());
    }

    @Test
    public void claimTrackingShowsTheClaimAndHelpOpensContactUs() {
        ClaimItem claim = new ClaimItem();
        claim.policyId = "POL1001";
        claim.claimType = "Servicing";
        claim.status = "Pending";
        claim.addDate = "2024-03-01T10:15:00";
        claim.remarks = "Screen cracked";
        claim.replyDate = "2024-03-02";
        // The claim travels under the "CLAIM_DATA" extra, which the screen reads back into its
        // fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimRequestTrackingActivity.class)
                .putExtra("CLAIM_DATA", claim);
        ClaimRequestTrackingActivity tracking = Host.start(ClaimRequestTrackingActivity.class, intent);
        assertEquals("POL1001", tracking.policyNoText.getText().toString());
        assertEquals("Servicing", tracking.claimTypeText.getText().toString());
        assertEquals("Pending", tracking.statusText.getText().toString());
        // The "T" in the add date, between the date and the time, is shown as a comma.
        assertEquals("2024-03-01,10:15:00", tracking.claimDateText.getText().toString());
        assertEquals("Screen cracked", tracking.messageText.getText().toString());
        assertEquals("ReplyDate: 2024-03-02", tracking.replyDateText.getText().toString());

        Host.click(tracking, R.id.BtnHelp);
        Host.next(ContactUsActivity.class);
    }

    @Test
    public void staticScreensShowTheirContent() {
        assertTrue(HomeTest.shows(Host.start(KeyBeneFitsActvity.class), "Key benefits"));
        assertTrue(HomeTest.shows(Host.start(DashboardActivity.class), "Your protection plans and claims."));
        PoorInternetConnectionActivity poor = Host.start(PoorInternetConnectionActivity.class);
        // Besides its text, the poor-connection screen sets the activity title.
        assertEquals("Internet Connection", poor.getTitle().toString());
        assertTrue(HomeTest.shows(poor, "No internet connection"));
    }
}
