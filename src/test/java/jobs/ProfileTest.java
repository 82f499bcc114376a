package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.ReferActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsAndStoresTheServersProfileAndOpensItsDialogsAndScreens() {
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);

        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        assertEquals(user.get("FirstName") + " " + user.get("LastName"), text(profile, R.id.text_name_));
        assertEquals(user.get("EmailID"), text(profile, R.id.text_mail_));
        assertEquals(user.get("MobileNo"), text(profile, R.id.text_mob_));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(profile);
        String[][] stored = {{"name_", "FirstName"}, {"middle_", "MiddleName"}, {"last_", "LastName"},
                {"FirmName", "FirmName"}, {"MobileNo", "MobileNo"}, {"EmailId", "EmailID"}, {"Address", "Address"},
                {"CityName", "City"}, {"zipcode", "PinCode"}, {"StateName", "State"}, {"PanCard", "PanCard"},
                {"idprooftype", "IDProofType"}, {"idproofnumber", "IDProofNo"}, {"KYCStatus", "KYCStatus"},
                {"REFER_BY", "ReferredBy"}, {"OwnerName", "FirstName"}};
        for (String[] s : stored) {
            assertEquals(s[0], user.get(s[1]), prefs.getString(s[0], null));
        }

        Host.click(profile, R.id.layout_about_us);
        assertEquals("We protect your phones, tablets and laptops against damage and theft.", dialogText(R.id.text_about));
        Host.click(profile, R.id.layout_help);
        assertEquals("How do I claim? Open Claim, pick the policy and upload the photos.", dialogText(R.id.text_help));
        Host.click(profile, R.id.layout_terms);
        assertEquals("Plans cover the registered device (IMEI) only, for the stated validity.", dialogText(R.id.text_terms));

        Host.click(profile, R.id.card_password);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_current_password));
        Object[][] screens = {{R.id.layout_feedback, FeedbackActivity.class}, {R.id.layout_history, ClaimedRequestActivity.class},
                {R.id.layout_referCode, ReferActivity.class}, {R.id.btn_logout, LoginActivity.class}};
        for (Object[] s : screens) {
            Host.click(profile, (Integer) s[0]);
            assertEquals(((Class<?>) s[1]).getName(), Host.nextIntent().getComponent().getClassName());
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void cameraAndGalleryPhotosBecomeTheProfilePhotoTheHomeDrawersShow() throws IOException {
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        installCamera();
        chooseInPhotoDialog(profile, R.id.camera, "Take Photo");
        ShadowActivity.IntentForResult camera = startedForResult(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        takePhoto(camera, 0xFFCC2200);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String cameraPath = PreferenceManager.getDefaultSharedPreferences(profile).getString("profile_image", "");
        assertTrue(cameraPath, cameraPath.endsWith("SecureApp/Images/profile.png"));
        shows((ImageView) profile.findViewById(R.id.image_prof), 0xFFCC2200);
        MainActivity main = Host.start(MainActivity.class);
        shows((ImageView) main.findViewById(R.id.nav_view).findViewById(R.id.ProfileImage), 0xFFCC2200);

        home = Host.login(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        profile = Host.next(ProfileActivity.class);
        File picked = image("picked.png", 0xFF2244AA);
        pickFromGallery(profile, R.id.camera, picked);
        assertEquals(picked.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(profile).getString("profile_image", ""));
        RetailerDashboardActivity dashboard = Host.start(RetailerDashboardActivity.class);
        shows((ImageView) dashboard.findViewById(R.id.nav_view).findViewById(R.id.ProfileImage), 0xFF2244AA);
    }

    /** The gallery hands back the picked image's content URI; the media store maps it to the file. */
    static void pickFromGallery(Activity activity, int button, File picked) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.path = picked.getAbsolutePath();
        chooseInPhotoDialog(activity, button, "Choose from Gallery");
        ShadowActivity.IntentForResult gallery = startedForResult(activity, Intent.ACTION_PICK);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    /** The media store as the gallery's host would answer: the picked item's file path. */
    public static class MediaStoreProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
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

    static File image(String name, int color) throws IOException {
        return write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), color);
    }

    static File write(File file, int color) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, color);
            }
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the "Add Photo!" chooser with the given button and taps an entry. */
    static void chooseInPhotoDialog(Activity activity, int button, String entry) {
        Host.click(activity, button);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView list = ((android.support.v7.app.AlertDialog) chooser).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(entry)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Host.settle();
    }

    /**
     * A camera app on the device, answering MediaStore.ACTION_IMAGE_CAPTURE. Robolectric gives each test a new
     * external storage folder, while FileProvider keeps the folders it resolved in a static cache for the life of
     * the process; the cache is emptied as a new app process would find it.
     */
    static void installCamera() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** The camera app saves a photo to the file the app's content URI names (external-path "external"). */
    static void takePhoto(ShadowActivity.IntentForResult camera, int color) throws IOException {
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.secure.android.fileprovider", output.getAuthority());
        write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())), color);
    }

    /** The camera or gallery the activity asked for a result from. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                return started;
            }
        }
        throw new AssertionError("nothing was asked for with " + action);
    }

    /** Runs the main looper until Glide has put the image of that colour into the view. */
    static void shows(ImageView view, int color) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                if (bitmap.getPixel(1, 1) == color) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the photo was not shown");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString().trim();
    }
}
