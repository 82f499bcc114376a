/*
 * Drives the normal protection plan purchase and the coming-soon device types under Robolectric,
 * and holds the screen helpers that BuyPremiumPlanTest reuses. Each test logs in on a phone whose
 * IMEI is set, walks from the home tiles through device type, details form, plan cards and
 * confirmation, and checks what the fake backend stored through Host.server(). The helpers assume
 * a fixed order: each one clicks and settles, then takes the activity Host.next reports, so a
 * helper run out of order finds the wrong screen. Dialog helpers read whatever dialog ShadowDialog
 * reports as latest, so they must run right after the click that opens it.
 */
package jobs;

import static jobs.Host.dialogMessage;
import static jobs.Host.error;
import static jobs.Host.layout;
import static jobs.Host.row;
import static jobs.Host.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import com.securedevice.app.PrefManager;
import backend.BackendServer;
import com.example.securedevice.activities.FeatureComingSoonActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import com.example.securedevice.buy_protection_pack.activities.ProtectionPlansActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.razorpay.Checkout;
import com.securedevice.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A8 (buy a normal protection plan) and A34 (feature coming soon), from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyProtectionPlanTest {

    @Test
    public void buysAPlanAfterAFailedPaymentAndItsImeiIsRefusedNextTime() {
        // A purchase is followed from form to stored policy, then the same IMEI is tried again and
        // must be refused.
        String imei = "356938035643801";
        MainActivity home = homeWithImei(imei);
        DeviceDetailsFormActivity form = openForm(home, "Android");
        assertEquals(imei, text(form, R.id.editIMEI));

        pick(form, R.id.editDevice, "sam", "Samsung");
        pick(form, R.id.editModel, "s23", "Galaxy S23");
        Host.type(form, R.id.editAmount, "12000");
        // Two days before today, inside the seven-day window pickDate checks; the returned text is
        // compared with the confirmation screen.
        String date = pickDate(form, -2);
        // The camera path sets the bill image, which the form needs before it submits.
        billFromCamera(form);
        Host.click(form, R.id.btn_submit_device);

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        // The card with 499 is the plan bought here; its validity text and the confirmation values
        // below must match it.
        View card = row(plans.findViewById(R.id.view_protection_plans), "499");
        assertEquals("1 Year", text(card, R.id.text_validity));
        card.findViewById(R.id.btn_proceed).performClick();
        Host.settle();

        ConfirmationPageActivity confirm = Host.next(ConfirmationPageActivity.class);
        assertEquals("Basic Protection", text(confirm, R.id.textPlanName));
        assertEquals("1 Year", text(confirm, R.id.textValidity));
        assertEquals("499 INR", text(confirm, R.id.textPlanPrice));
        assertEquals("Samsung-Galaxy S23", text(confirm, R.id.TextDeviceName));
        assertEquals("IMEI: " + imei, text(confirm, R.id.TextImeiNo));
        assertEquals("12000 INR", text(confirm, R.id.TextDevicePrice));
        assertEquals("Purchase Date: " + date, text(confirm, R.id.TextPurchaseDate));

        // Paying before ticking the terms box only shows a message and starts no checkout.
        Host.click(confirm, R.id.Btn_proceed_pay);
        assertEquals("Accept terms and conditions", dialogMessage());

        ((CheckBox) confirm.findViewById(R.id.check_terms)).setChecked(true);
        Host.click(confirm, R.id.Btn_proceed_pay);
        Dialog failed = paymentFailedDialog("Basic Protection", imei);
        assertTrue(failed.isShowing());
        // Try again closes the failed dialog and leaves the confirmation screen for a second pay
        // tap.
        failed.findViewById(R.id.btn_tryagain).performClick();
        assertFalse(failed.isShowing());

        // Queues a successful checkout; the stored policy keeps the id both inside PaymnetType and
        // on its own in RazorpayPaymentId.
        Checkout.answerNextCheckoutPaid("pay_N1");
        Host.click(confirm, R.id.Btn_proceed_pay);
        Map<String, String> policy = policyFor(imei);
        assertEquals("Galaxy S23", policy.get("ModelName"));
        assertEquals("Samsung", policy.get("BrandName"));
        assertEquals("Android", policy.get("DeviceType"));
        assertEquals("12000", policy.get("PurchaseAmount"));
        assertEquals("Basic Protection", policy.get("PlanName"));
        assertEquals("SUCCESS_pay_N1", policy.get("PaymnetType"));
        assertEquals("pay_N1", policy.get("RazorpayPaymentId"));
        // The stored bill is a path; its last segment is the file name the fake server kept, so
        // everything after the final slash is looked up.
        String bill = policy.get("DeviceBillDocument");
        assertNotNull(Host.server().file(bill.substring(bill.lastIndexOf('/') + 1)));

        // The success dialog must show the new policy id, and its Done button leads to a fresh
        // home screen used for the repeat attempt.
        MainActivity again = doneWithPurchase(policy.get("PolicyID"));
        Host.click(again, R.id.LinMyPolicies);
        MyPoliciesActivity mine = Host.next(MyPoliciesActivity.class);
        row(mine.findViewById(R.id.recycle_transactions), policy.get("PolicyID"));

        DeviceDetailsFormActivity second = openForm(again, "Android");
        Host.click(second, R.id.btn_submit_device);
        assertEquals("Already purchased policy with this imei number", dialogMessage());
        // After the refusal, exactly one policy for this IMEI exists on the server, so the second
        // submit stored nothing.
        assertEquals(1, Host.server().policies(BackendServer.USER_NAME).stream()
                .filter(p -> imei.equals(p.get("IMEINumber"))).count());
    }

    @Test
    public void deviceTypesOtherThanAndroidTabAndIPhoneAreComingSoon() {
        MainActivity home = homeWithImei("356938035643803");
        // The Plans tile stores "normal" under the member key before the device type screen opens.
        Host.click(home, R.id.linear_plans);
        assertEquals("normal", PrefManager.getString(home, "member", ""));
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        // A second type screen is started with the type list failing only to show the error; the
        // first screen, already loaded, is still used below.
        Host.failing("DeviceTypeList", 500, () -> Host.start(SelectDeviceTypeActivity.class));
        assertEquals("Internal Server Error", dialogMessage());
        // Laptop opens the coming-soon screen instead of a form.
        tapDeviceType(types, "Laptop");
        Host.next(FeatureComingSoonActivity.class);
        tapDeviceType(types, "Tab");
        Intent tab = Host.nextIntent();
        assertEquals(DeviceDetailsFormActivity.class.getName(), tab.getComponent().getClassName());
        // Tab opens the details form with DEVICEID "2" and DEVICE "other"; only the intent is
        // checked, without starting the form.
        assertEquals("2", tab.getStringExtra("DEVICEID"));
        assertEquals("other", tab.getStringExtra("DEVICE"));
    }

    @Test
    public void iPhoneFormChecksEachFieldInOrderAndTheServerMayHaveNoPlan() throws IOException {
        MainActivity home = homeWithImei("356938035643804");
        // The brand list failing while the form opens shows the server error; the next open
        // succeeds.
        Host.failing("DeviceBrandedList", 500, () -> openForm(home, "I-Phone"));
        assertEquals("Internal Server Error", dialogMessage());
        DeviceDetailsFormActivity form = openForm(home, "I-Phone");
        // The form keeps the chosen type upper-cased: "I-Phone" becomes "I-PHONE".
        assertEquals("I-PHONE", form.getDeviceName());
        assertTrue(form.findViewById(R.id.editIMEI).isFocusableInTouchMode());
        submitAsksForBrandModelAndImei(form, "15", "iPhone 15");
        Host.type(form, R.id.editIMEI, "356938035643804");
        Host.click(form, R.id.btn_submit_device);
        // Once the brand, model and IMEI pass, the amount is checked: empty first, then 999 is
        // refused because it must exceed 1000, then 5000 passes and the purchase date is asked
        // for.
        assertEquals("Enter Purchase Amount", error(form, R.id.editAmount));
        Host.type(form, R.id.editAmount, "999");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Purchase amount should be greater than 1000", error(form, R.id.editAmount));
        Host.type(form, R.id.editAmount, "5000");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select Purchase Date", error(form, R.id.textPurchaseDate));
        pickDate(form, -7);
        Host.click(form, R.id.btn_submit_device);
        // With a date set, the missing bill is the last thing the form asks for.
        assertEquals("Upload Device Bill", dialogMessage());

        // a photo over 450 kb: the bill is a smaller copy and the photo in the gallery stays as it was
        File photo = Photos.picture("IMG_0002.png", Photos.largePhoto());
        // The photo's bytes are read before the pick, so it can be shown that picking leaves the
        // gallery file unchanged.
        byte[] taken = Files.readAllBytes(photo.toPath());
        Photos.pickFromGallery(form, R.id.image_slip, photo);
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
        // A large picked photo is replaced by a copy of at most 450 kb; integer division rounds
        // down, so a copy of 461,000 bytes gives 450 and still passes.
        assertTrue(new File(form.getImagePath()).length() / 1024 <= 450);
        // A small gallery pick replaces the bill and is used at its own path, with no copy.
        billFromGallery(form);
        Host.click(form, R.id.btn_submit_device);
        // A typed IMEI must be confirmed; the positive button of that dialog is what moves on to
        // the plan list.
        assertEquals("Please check IMEI number and confirm?", dialogMessage());
        android.support.v7.app.AlertDialog confirmImei = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirmImei.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        // With no plan for this device and amount, a message is shown and the plan list never gets
        // an adapter.
        assertEquals("No protection plan found for this device and amount", dialogMessage());
        assertNull(((RecyclerView) plans.findViewById(R.id.view_protection_plans)).getAdapter());
    }

    // ---------------------------------------------------------------- host and screen helpers

    /** Logs the user in on a phone whose IMEI the app may read. */
    static MainActivity homeWithImei(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting phone state and setting the device id lets the forms prefill this IMEI for
        // Android.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        // Logs in as the backend's seeded user; Host.login returns the activity reached after
        // login, cast here to the home screen.
        return (MainActivity) Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
    }

    static DeviceDetailsFormActivity openForm(MainActivity home, String deviceType) {
        // The Plans tile opens the normal form; BuyPremiumPlanTest.openPremiumForm follows the
        // same path from the Premium tile.
        Host.click(home, R.id.linear_plans);
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        tapDeviceType(types, deviceType);
        return Host.next(DeviceDetailsFormActivity.class);
    }

    static void tapDeviceType(SelectDeviceTypeActivity types, String name) {
        // The device type row is found by its visible name, and its inner item view, not the row
        // itself, takes the click.
        row(types.findViewById(R.id.recycler_deviceList), name).findViewById(R.id.linearItem).performClick();
        Host.settle();
    }

    /** Opens the picker by tapping the field, filters it with the search box and taps the entry. */
    static void pick(Activity form, int field, String search, String entry) {
        // The field opens a search dialog; the search text must narrow its list to exactly one row
        // before that row's card is tapped.
        Host.click(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.type(dialog, R.id.edit_searchbank, search);
        RecyclerView list = dialog.findViewById(R.id.view_bank_list);
        // Laying out the list creates its row views, so the child count and the row lookup see the
        // filtered result.
        layout(list);
        assertEquals(1, list.getChildCount());
        row(list, entry).findViewById(R.id.card_bank).performClick();
        Host.settle();
        // After settling, the field shows the chosen entry, e.g. "Samsung" after searching "sam".
        assertEquals(entry, text(form, field));
    }

    /**
     * Submitting the device form asks for the brand, then the model, then the IMEI, then an IMEI of 15 digits; the brand
     * and model are picked (an Apple one) on the way.
     */
    static void submitAsksForBrandModelAndImei(Activity form, String modelSearch, String model) {
        // The brand is checked before the model, and each gap is reported by a dialog rather than
        // a field error.
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select device brand", dialogMessage());
        pick(form, R.id.editDevice, "app", "Apple");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select device model", dialogMessage());
        pick(form, R.id.editModel, modelSearch, model);
        // The IMEI field is cleared first, because an Android form would already hold the phone's
        // IMEI.
        Host.type(form, R.id.editIMEI, "");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Enter IMEI No", error(form, R.id.editIMEI));
        // Thirteen digits, shorter than the fifteen-digit IMEIs used elsewhere, so the field
        // reports a wrong IMEI instead of a missing one.
        Host.type(form, R.id.editIMEI, "3569380356438");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Enter correct IMEI No", error(form, R.id.editIMEI));
    }

    /** Picks today plus dayOffset in the purchase date dialog; returns the date as the form writes it. */
    static String pickDate(Activity form, int dayOffset) {
        // The calendar row opens the date picker dialog, read as the latest dialog.
        Host.click(form, R.id.linear_calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long max = picker.getDatePicker().getMaxDate();
        // The latest allowed date must be within one minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - max) < 60000);
        // The allowed range must span seven days: the gap in milliseconds divided by 86400000, the
        // milliseconds in a day, rounds to 7.
        assertEquals(7, Math.round((max - picker.getDatePicker().getMinDate()) / 86400000.0));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, dayOffset);
        // Calendar months are zero-based here and in updateDate, so the day is passed through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        // The form writes month/day/year without zero padding; month index 2 and day 5 give "3/5/"
        // followed by the year.
        return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR);
    }

    /** Taps the bill image, chooses the camera and plays the camera app writing a photo. */
    static void billFromCamera(DeviceDetailsFormActivity form) {
        // Photos.photograph plays the camera writing a PNG to the output URI the form gave; that
        // URI must be named mobile_bill.png.
        Uri output = Photos.photograph(form, R.id.image_slip, Photos.PNG);
        assertEquals("mobile_bill.png", output.getLastPathSegment());
        // The form's image path must end in the SecureApp/Images folder with that same file name.
        assertTrue(new File(form.getImagePath()).getPath().endsWith("SecureApp/Images/mobile_bill.png"));
    }

    /** Taps the bill image, chooses the gallery and plays the gallery handing back a picked image. */
    static void billFromGallery(DeviceDetailsFormActivity form) {
        File picked = Photos.picture("IMG_0001.png", Photos.PNG);
        Photos.pickFromGallery(form, R.id.image_slip, picked);
        // The form's image path is the picked file's own path, so a small gallery image is used
        // where it is.
        assertEquals(picked.getAbsolutePath(), form.getImagePath());
    }

    /** The payment-failed dialog the confirmation screen shows: its message and plan; the server has no policy yet. */
    static Dialog paymentFailedDialog(String plan, String imei) {
        Dialog failed = ShadowDialog.getLatestDialog();
        // The dialog shows the failure text and the plan name; the server must still hold no
        // policy for this IMEI.
        assertEquals("Payment not made", text(failed, R.id.txt_status_info));
        assertEquals(plan, text(failed, R.id.pkg_name));
        assertTrue(Host.server().policies(BackendServer.USER_NAME).stream().noneMatch(p -> imei.equals(p.get("IMEINumber"))));
        return failed;
    }

    /** The purchase-success dialog shows the policy id; its Done button goes to a new home screen. */
    static MainActivity doneWithPurchase(String policyId) {
        Dialog success = ShadowDialog.getLatestDialog();
        // The dialog's policy number must equal the id the server stored, which callers take from
        // policyFor.
        assertEquals(policyId, text(success, R.id.policy_no));
        success.findViewById(R.id.btn_done).performClick();
        Host.settle();
        // Done starts a new MainActivity rather than returning to an earlier one, and that new
        // screen is returned.
        return Host.next(MainActivity.class);
    }

    static Map<String, String> policyFor(String imei) {
        // The first stored policy with this IMEI is returned; when none exists, an AssertionError
        // names the IMEI.
        List<Map<String, String>> policies = Host.server().policies(BackendServer.USER_NAME);
        return policies.stream().filter(p -> imei.equals(p.get("IMEINumber"))).findFirst()
                .orElseThrow(() -> new AssertionError("no policy for " + imei));
    }
}
