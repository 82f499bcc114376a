package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.h.a.D;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import com.securedevice.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicingClaimTest {
    /** A 1x1 PNG: what the camera or the gallery hands back. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    @Test
    public void servicingClaimFromHomeGoesToTheServerAndShowsTheClaimId() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        String policy = MyPoliciesTest.buy(home, "normal");

        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("-Select Policy-", policies.getAdapter().getItem(0));
        assertEquals("Samsung(Galaxy S23)-Basic Protection", policies.getAdapter().getItem(1));

        pickIssue(form, 3);
        assertEquals("Screen Damage", ((EditText) form.findViewById(R.id.editIssue)).getText().toString());
        Host.type(form, R.id.editDescribeIssue, "Cracked after a fall");
        select(policies, 1);
        takePhoto(form, R.id.image_slip);
        assertEquals("Image size is 0kb", ShadowToast.getTextOfLatestToast());
        takePhoto(form, R.id.image_slip2);
        takePhoto(form, R.id.image_slip3);
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = lastClaim(home);
        assertEquals("Service", claim.get("ClaimType"));
        assertEquals("Screen Damage", claim.get("Issue"));
        assertEquals("Cracked after a fall", claim.get("IssueDescription"));
        assertEquals(policy, claim.get("PolicyID"));
        assertEquals("normal", claim.get("Kind"));
        for (String document : new String[]{"FrontDocument", "BackDocument", "InvoiceDocument"}) {
            assertFalse(document, claim.get(document).isEmpty());
        }
        assertEquals("Claim submitted successfully. Claim ID: " + claim.get("ID"), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        BookedAppointmentStatusActivity status = Host.next(BookedAppointmentStatusActivity.class);
        assertEquals("Claim Id: " + claim.get("ID"), MyPoliciesTest.text(status.getWindow().getDecorView(), R.id.TextClaimId));
    }

    @Test
    public void premiumServicingClaimWithGalleryPhotosGoesToThePremiumEndpoint() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        String policy = MyPoliciesTest.buy(home, "premium");

        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_premium_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "premium");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(2, policies.getAdapter().getCount());
        assertEquals("Samsung(Galaxy S23)-Premium Care", policies.getAdapter().getItem(1));
        pickIssue(form, 0);
        Host.type(form, R.id.editDescribeIssue, "Dropped in water");
        select(policies, 1);
        pickFromGallery(form, R.id.image_slip, "front.png");
        pickFromGallery(form, R.id.image_slip2, "back.png");
        pickFromGallery(form, R.id.image_slip3, "invoice.png");
        Host.click(form, R.id.btnTakeAppointment);

        Map<String, String> claim = lastClaim(home);
        assertEquals("premium", claim.get("Kind"));
        assertEquals(policy, claim.get("PolicyID"));
        assertEquals("Liquid Damage", claim.get("Issue"));
        assertFalse(claim.get("InvoiceDocument").isEmpty());
        BookedAppointmentStatusActivity status = Host.next(BookedAppointmentStatusActivity.class);
        assertEquals("Claim Id: " + claim.get("ID"), MyPoliciesTest.text(status.getWindow().getDecorView(), R.id.TextClaimId));
    }

    @Test
    public void submitChecksEachFieldInTurnAndAUserWithoutPoliciesHasNoneToPick() {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        ServicingClaimFormActivity form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service,
                ServicingClaimFormActivity.class, "normal");
        Spinner policies = form.findViewById(R.id.editPolicyNo);
        assertEquals(0, policies.getCount());
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Device Issue", dialogMessage());
        pickIssue(form, 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", dialogMessage());

        MyPoliciesTest.buy(home, "normal");
        form = openClaimForm(home, R.id.btn_normal_user, R.id.linear_service, ServicingClaimFormActivity.class, "normal");
        policies = form.findViewById(R.id.editPolicyNo);
        pickIssue(form, 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Select Policy from list", dialogMessage());
        select(policies, 1);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Describe issue in brief",
                ((EditText) form.findViewById(R.id.editDescribeIssue)).getError().toString());
        Host.type(form, R.id.editDescribeIssue, "Does not charge");
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Front Photo", dialogMessage());
        takePhoto(form, R.id.image_slip);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Back Photo", dialogMessage());
        takePhoto(form, R.id.image_slip2);
        Host.click(form, R.id.btnTakeAppointment);
        assertEquals("Upload Mobile Invoice Bill", dialogMessage());
        assertTrue(Host.server().claims(D.a(home, "MobileNo", "")).isEmpty());
    }

    // ------------------------------------------------------------------ helpers for the claim tests

    /** Claim on Home: the choose-service dialog, the member button, then the claim type; starts the form it asks for. */
    static <T extends Activity> T openClaimForm(MainActivity home, int member, int claimType, Class<T> form,
            String user) {
        Host.click(home, R.id.linearClaim);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_claimType).getVisibility());
        dialog.findViewById(member).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_userType).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_claimType).getVisibility());
        dialog.findViewById(claimType).performClick();
        Host.settle();
        assertFalse(dialog.isShowing());
        Intent intent = Host.nextIntent();
        assertEquals(user, intent.getStringExtra("USER"));
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return Host.start(form, intent);
    }

    /** The issue picker: the five issues; picks one by its row. */
    static void pickIssue(ServicingClaimFormActivity form, int row) {
        Host.click(form, R.id.editIssue);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView issues = picker.findViewById(R.id.view_bank_list);
        assertEquals(5, issues.getAdapter().getItemCount());
        MyPoliciesTest.card(issues, row).findViewById(R.id.card_bank).performClick();
        Host.settle();
        assertFalse(picker.isShowing());
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        Host.settle();
    }

    /** Picks an entry of the "Add Photo!" chooser. */
    static void choosePhotoSource(int which) {
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = chooser.getListView();
        options.performItemClick(options.getAdapter().getView(which, null, options), which, which);
        Host.settle();
    }

    /** The camera app: answers the capture request by writing a photo where the app asked, then RESULT_OK. */
    static void takePhoto(Activity form, int slot) {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(camera, capture);

        forgetProviderRoots();
        Host.click(form, slot);
        choosePhotoSource(0);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the camera was not asked", request);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.secure.android.fileprovider", output.getAuthority());
        // The provider's "external" root is the external storage directory (res/xml/provider_paths.xml).
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        Host.settle();
    }

    /**
     * FileProvider keeps the roots it read in a static cache; Robolectric gives each test a new external storage
     * directory, so a root cached by an earlier test would not hold this test's files.
     */
    static void forgetProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The gallery: a picture on the device, handed back as a media store item. */
    static void pickFromGallery(Activity form, int slot, String name) {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.path = picture.getAbsolutePath();

        Host.click(form, slot);
        choosePhotoSource(1);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull("the gallery was not asked", request);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Host.settle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Map<String, String> lastClaim(Activity activity) {
        List<Map<String, String>> claims = Host.server().claims(D.a(activity, "MobileNo", ""));
        assertFalse("no claim on the server", claims.isEmpty());
        return claims.get(claims.size() - 1);
    }

    /** The device's media store, as far as the gallery's answer needs it: the picked item's file path. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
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
}
