package jobs;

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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import a.b.h.a.D;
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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A8 (buy a normal protection plan) and A34 (feature coming soon), from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyProtectionPlanTest {

    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void buysAPlanAfterAFailedPaymentAndItsImeiIsRefusedNextTime() throws Exception {
        String imei = "356938035643801";
        MainActivity home = homeWithImei(imei);
        DeviceDetailsFormActivity form = openForm(home, "Android");
        assertEquals(imei, text(form, R.id.editIMEI));

        pick(form, R.id.editDevice, "sam", "Samsung");
        pick(form, R.id.editModel, "s23", "Galaxy S23");
        Host.type(form, R.id.editAmount, "12000");
        String date = pickDate(form, -2);
        billFromCamera(form);
        Host.click(form, R.id.btn_submit_device);

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        View card = row(plans.findViewById(R.id.view_protection_plans), "499");
        assertEquals("1 Year", ((TextView) card.findViewById(R.id.text_validity)).getText().toString());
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

        Host.click(confirm, R.id.Btn_proceed_pay);
        assertEquals("Accept terms and conditions", latestMessage());

        ((CheckBox) confirm.findViewById(R.id.check_terms)).setChecked(true);
        Host.click(confirm, R.id.Btn_proceed_pay);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("Payment not made", ((TextView) failed.findViewById(R.id.txt_status_info)).getText().toString());
        assertEquals("Basic Protection", ((TextView) failed.findViewById(R.id.pkg_name)).getText().toString());
        assertTrue(Host.server().policies(BackendServer.USER_NAME).stream().noneMatch(p -> imei.equals(p.get("IMEINumber"))));
        failed.findViewById(R.id.btn_tryagain).performClick();
        assertFalse(failed.isShowing());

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
        String bill = policy.get("DeviceBillDocument");
        assertNotNull(Host.server().file(bill.substring(bill.lastIndexOf('/') + 1)));

        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(policy.get("PolicyID"), ((TextView) success.findViewById(R.id.policy_no)).getText().toString());
        success.findViewById(R.id.btn_done).performClick();
        Host.settle();
        MainActivity again = Host.next(MainActivity.class);
        Host.click(again, R.id.LinMyPolicies);
        MyPoliciesActivity mine = Host.next(MyPoliciesActivity.class);
        row(mine.findViewById(R.id.recycle_transactions), policy.get("PolicyID"));

        DeviceDetailsFormActivity second = openForm(again, "Android");
        Host.click(second, R.id.btn_submit_device);
        assertEquals("Already purchased policy with this imei number", latestMessage());
        assertEquals(1, Host.server().policies(BackendServer.USER_NAME).stream()
                .filter(p -> imei.equals(p.get("IMEINumber"))).count());
    }


    @Test
    public void deviceTypesOtherThanAndroidTabAndIPhoneAreComingSoon() {
        MainActivity home = homeWithImei("356938035643803");
        Host.click(home, R.id.linear_plans);
        assertEquals("normal", D.a(home, "member", ""));
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        tapDeviceType(types, "Laptop");
        Host.next(FeatureComingSoonActivity.class);
        tapDeviceType(types, "Tab");
        Intent tab = Host.nextIntent();
        assertEquals(DeviceDetailsFormActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("2", tab.getStringExtra("DEVICEID"));
        assertEquals("other", tab.getStringExtra("DEVICE"));
    }

    @Test
    public void iPhoneFormChecksEachFieldInOrderAndTheServerMayHaveNoPlan() throws Exception {
        DeviceDetailsFormActivity form = openForm(homeWithImei("356938035643804"), "I-Phone");
        assertEquals("I-PHONE", form.getDeviceName());
        assertTrue(form.findViewById(R.id.editIMEI).isFocusableInTouchMode());
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select device brand", latestMessage());
        pick(form, R.id.editDevice, "app", "Apple");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select device model", latestMessage());
        pick(form, R.id.editModel, "15", "iPhone 15");

        Host.type(form, R.id.editIMEI, "");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Enter IMEI No", error(form, R.id.editIMEI));
        Host.type(form, R.id.editIMEI, "3569380356438");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Enter correct IMEI No", error(form, R.id.editIMEI));
        Host.type(form, R.id.editIMEI, "356938035643804");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Enter Purchase Amount", error(form, R.id.editAmount));
        Host.type(form, R.id.editAmount, "999");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Purchase amount should be greater than 1000", error(form, R.id.editAmount));
        Host.type(form, R.id.editAmount, "5000");
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Select Purchase Date", error(form, R.id.textPurchaseDate));
        pickDate(form, -7);
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Upload Device Bill", latestMessage());

        billFromGallery(form);
        Host.click(form, R.id.btn_submit_device);
        assertEquals("Please check IMEI number and confirm?", latestMessage());
        android.support.v7.app.AlertDialog confirmImei = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirmImei.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        ProtectionPlansActivity plans = Host.next(ProtectionPlansActivity.class);
        assertEquals("No protection plan found for this device and amount", latestMessage());
        assertNull(((RecyclerView) plans.findViewById(R.id.view_protection_plans)).getAdapter());
    }

    // ---------------------------------------------------------------- host and screen helpers

    /** Logs the user in on a phone whose IMEI the app may read. */
    static MainActivity homeWithImei(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        return (MainActivity) Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
    }

    static DeviceDetailsFormActivity openForm(MainActivity home, String deviceType) {
        Host.click(home, R.id.linear_plans);
        SelectDeviceTypeActivity types = Host.next(SelectDeviceTypeActivity.class);
        tapDeviceType(types, deviceType);
        return Host.next(DeviceDetailsFormActivity.class);
    }

    static void tapDeviceType(SelectDeviceTypeActivity types, String name) {
        row(types.findViewById(R.id.recycler_deviceList), name).findViewById(R.id.linearItem).performClick();
        Host.settle();
    }

    /** Opens the picker by tapping the field, filters it with the search box and taps the entry. */
    static void pick(Activity form, int field, String search, String entry) {
        Host.click(form, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_searchbank)).setText(search);
        RecyclerView list = dialog.findViewById(R.id.view_bank_list);
        layout(list);
        assertEquals(1, list.getChildCount());
        row(list, entry).findViewById(R.id.card_bank).performClick();
        Host.settle();
        assertEquals(entry, text(form, field));
    }

    /** Picks today plus dayOffset in the purchase date dialog; returns the date as the form writes it. */
    static String pickDate(Activity form, int dayOffset) {
        Host.click(form, R.id.linear_calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long max = picker.getDatePicker().getMaxDate();
        assertTrue(Math.abs(System.currentTimeMillis() - max) < 60000);
        assertEquals(7, Math.round((max - picker.getDatePicker().getMinDate()) / 86400000.0));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, dayOffset);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        return (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH) + "/" + day.get(Calendar.YEAR);
    }

    /** Taps the bill image, chooses the camera and plays the camera app writing a photo. */
    static void billFromCamera(DeviceDetailsFormActivity form) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Host.click(form, R.id.image_slip);
        chooseItem("Take Photo");
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("mobile_bill.png", output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(form.getImagePath())) {
            out.write(PNG);
        }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, null);
        Host.settle();
        assertTrue(new File(form.getImagePath()).getPath().endsWith("SecureApp/Images/mobile_bill.png"));
    }

    /** Taps the bill image, chooses the gallery and plays the gallery handing back a picked image. */
    static void billFromGallery(DeviceDetailsFormActivity form) throws Exception {
        File picked = new File(form.getCacheDir(), "IMG_0001.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(PNG);
        }
        Gallery.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Host.click(form, R.id.image_slip);
        chooseItem("Choose from Gallery");
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        Intent result = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, result);
        Host.settle();
        assertEquals(picked.getAbsolutePath(), form.getImagePath());
    }

    /** The host's media store as the gallery leaves it: one picked image and its file path. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static void chooseItem(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    static Map<String, String> policyFor(String imei) {
        List<Map<String, String>> policies = Host.server().policies(BackendServer.USER_NAME);
        return policies.stream().filter(p -> imei.equals(p.get("IMEINumber"))).findFirst()
                .orElseThrow(() -> new AssertionError("no policy for " + imei));
    }

    static String latestMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The shown row of a list holding a text view with exactly this text. */
    static View row(View list, String text) {
        layout(list);
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (holds(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
