/*
 * Drives a Premium plan purchase end to end through real screens under Robolectric: home tile,
 * device type list, premium form, plan cards, confirmation and payment, then the purchased policy
 * in My Policies. The screen helpers come from BuyProtectionPlanTest, so both purchase flows share
 * login, pickers, failed-payment and success-dialog handling. Every navigation step is taken from
 * Host.next, so each click must have started the expected activity before the next call. The fake
 * backend reached through Host.server() keeps policies across steps, which is what lets the second
 * attempt be refused.
 */
package jobs;

import static jobs.BuyProtectionPlanTest.doneWithPurchase;
import static jobs.BuyProtectionPlanTest.homeWithImei;
import static jobs.BuyProtectionPlanTest.paymentFailedDialog;
import static jobs.BuyProtectionPlanTest.pick;
import static jobs.BuyProtectionPlanTest.policyFor;
import static jobs.BuyProtectionPlanTest.submitAsksForBrandModelAndImei;
import static jobs.BuyProtectionPlanTest.tapDeviceType;
import static jobs.Host.dialogMessage;
import static jobs.Host.layout;
import static jobs.Host.row;
import static jobs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.securedevice.app.PrefManager;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;
import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.razorpay.Checkout;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A9: buy a premium plan, from the home screen's Premium tile. */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumPlanTest {

    @Test
    public void buysAPremiumPlanAfterAFailedPaymentAndItsImeiIsRefusedNextTime() {
        // The IMEI is set as the phone's device id, so the Android form prefills it and the stored
        // policy can be looked up by it.
        String imei = "356938035643802";
        MainActivity home = homeWithImei(imei);
        DevicePremiumFormActivity form = openPremiumForm(home, "Android");
        assertEquals(imei, text(form, R.id.editIMEI));

        // Brand and model are chosen through the search pickers; the plan spinner at position 1
        // and date spinner at position 0 lead to the "2 Years" and "Within 30 days" values checked
        // on the confirmation screen.
        pick(form, R.id.editDevice, "xia", "Xiaomi");
        pick(form, R.id.editModel, "poco", "Poco X6");
        choose(form, R.id.spinner_select_plan, 1);
        choose(form, R.id.spinner_select_date, 0);
        Host.click(form, R.id.btn_submit_device);

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        assertEquals("Xiaomi-Poco X6", text(plans, R.id.TextMobileBrand));
        // Picks the plan card whose row contains 2599; its terms link must open a dialog with a
        // non-empty message before the card's proceed button is used.
        View card = row(plans.findViewById(R.id.view_protection_plans), "2599");
        card.findViewById(R.id.text_terms).performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(dialogMessage().length() > 0);
        terms.dismiss();
        card.findViewById(R.id.btn_proceed).performClick();
        // Settling drains the work started by proceed, so the confirmation activity has been
        // started before Host.next looks for it.
        Host.settle();

        ConfirmationPageActivity confirm = Host.next(ConfirmationPageActivity.class);
        assertEquals("Premium Care Plus", text(confirm, R.id.textPlanName));
        assertEquals("2 Years", text(confirm, R.id.textValidity));
        assertEquals("2599 INR", text(confirm, R.id.textPlanPrice));
        assertEquals("Xiaomi-Poco X6", text(confirm, R.id.TextDeviceName));
        assertEquals("IMEI: " + imei, text(confirm, R.id.TextImeiNo));
        assertEquals("Purchase Date: Within 30 days", text(confirm, R.id.TextPurchaseDate));

        ((CheckBox) confirm.findViewById(R.id.check_terms)).setChecked(true);
        // No paid answer has been queued yet, so this first checkout fails and the failed dialog
        // is checked for the plan name and for the absence of any stored policy.
        Host.click(confirm, R.id.Btn_proceed_pay);
        Dialog failed = paymentFailedDialog("Premium Care Plus", imei);
        failed.findViewById(R.id.image_cancel).performClick();
        assertFalse(failed.isShowing());

        // Queues a successful checkout with this payment id; the stored PaymnetType then reads
        // "SUCCESS_" followed by it, e.g. "SUCCESS_pay_P1".
        Checkout.answerNextCheckoutPaid("pay_P1");
        Host.click(confirm, R.id.Btn_proceed_pay);
        Map<String, String> policy = policyFor(imei);
        assertEquals("premium", policy.get("Kind"));
        assertEquals("Xiaomi", policy.get("BrandName"));
        assertEquals("Poco X6", policy.get("ModelName"));
        assertEquals("Premium Care Plus", policy.get("PlanName"));
        // The premium form has no purchase amount field, and the stored policy records "0" for it.
        assertEquals("0", policy.get("PurchaseAmount"));
        assertEquals("SUCCESS_pay_P1", policy.get("PaymnetType"));

        MainActivity again = doneWithPurchase(policy.get("PolicyID"));
        Host.click(again, R.id.LinMyPolicies);
        MyPoliciesActivity mine = Host.next(MyPoliciesActivity.class);
        // Premium policies are listed under their own tab, so it is opened before the policy id is
        // looked for among the rows.
        Host.click(mine, R.id.text_premium);
        row(mine.findViewById(R.id.recycle_transactions), policy.get("PolicyID"));

        // With the same IMEI prefilled and nothing picked, submitting already gives the duplicate
        // message, so the stored policy is checked before brand or model.
        DevicePremiumFormActivity second = openPremiumForm(again, "Android");
        Host.click(second, R.id.btn_submit_device);
        assertEquals("Already purchased policy with this imei number", dialogMessage());
    }

    @Test
    public void iPhonePremiumFormChecksEachFieldInOrderAndTheServerMayHaveNoPlan() {
        MainActivity home = homeWithImei("356938035643805");
        // Host.failing makes the named endpoint answer 500 only while the given action runs;
        // opening the form again afterwards works normally.
        Host.failing("DeviceBrandedList", 500, () -> openPremiumForm(home, "I-Phone"));
        assertEquals("Internal Server Error", dialogMessage());
        DevicePremiumFormActivity failing = openPremiumForm(home, "I-Phone");
        Host.failing("DeviceBrandedModelsList", 500, () -> pick(failing, R.id.editDevice, "app", "Apple"));
        assertEquals("Internal Server Error", dialogMessage());
        DevicePremiumFormActivity form = openPremiumForm(home, "I-Phone");
        // The Premium tile stores "premium" under the member key; the Plans tile in
        // BuyProtectionPlanTest stores "normal".
        assertEquals("premium", PrefManager.getString(form, "member", ""));
        // For an I-Phone the IMEI field is editable, since it is typed rather than read from the
        // phone.
        assertTrue(form.findViewById(R.id.editIMEI).isFocusableInTouchMode());
        submitAsksForBrandModelAndImei(form, "14", "iPhone 14");

        Host.type(form, R.id.editIMEI, "356938035643805");
        choose(form, R.id.spinner_select_plan, 1);
        Host.click(form, R.id.btn_submit_device);
        // A typed IMEI must be confirmed in a dialog; its positive button is what moves on to the
        // plan list.
        assertEquals("Please check IMEI number and confirm?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        // With no premium plan for this device and validity, a message is shown and the list never
        // gets an adapter.
        assertEquals("No premium plan found for this device and validity", dialogMessage());
        assertNull(((RecyclerView) plans.findViewById(R.id.view_protection_plans)).getAdapter());
    }

    /**
     * The same tile, type list and form path is used by both tests, including the repeat purchase
     * attempt.
     */
    static DevicePremiumFormActivity openPremiumForm(MainActivity home, String deviceType) {
        Host.click(home, R.id.linear_premium);
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        tapDeviceType(types, deviceType);
        return Host.next(DevicePremiumFormActivity.class);
    }

    static void choose(DevicePremiumFormActivity form, int spinnerId, int position) {
        Spinner spinner = form.findViewById(spinnerId);
        // Setting the position is followed by laying the spinner out and settling, so the
        // selection reaches the form and any loading it starts has finished before the next step.
        spinner.setSelection(position);
        layout(spinner);
        Host.settle();
    }
}
