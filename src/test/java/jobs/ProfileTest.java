/*
 * Drives the profile screen through the real login flow and checks it against the backend's record
 * of the same user. The first test compares the shown and stored fields with the server's values,
 * then works each tile in turn: three info dialogs, the password dialog, four screens, and finally
 * logout. The second sets a photo by camera and by gallery, then checks that the drawers of the
 * user and retailer home screens load that photo. The third plants an expired token before the
 * profile opens. The helpers shows and dialogText wait for a loaded image and read the text of the
 * newest dialog.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import backend.BackendServer;
import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.ReferActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsAndStoresTheServersProfileAndOpensItsDialogsAndScreens() {
        // Logging in lands on a home activity, and clicking its profile tile must start
        // ProfileActivity, which Host.next picks up.
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);

        // Expected values come from the server's own record, so the test follows the seed data
        // rather than fixed strings.
        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        // The shown name is first and last name joined by one space; the middle name is not part
        // of it.
        assertEquals(user.get("FirstName") + " " + user.get("LastName"), Host.text(profile, R.id.text_name_));
        assertEquals(user.get("EmailID"), Host.text(profile, R.id.text_mail_));
        assertEquals(user.get("MobileNo"), Host.text(profile, R.id.text_mob_));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(profile);
        // Each pair is a preference key and the server field whose value it must hold. OwnerName
        // reuses FirstName, and the EmailId key is spelled differently from the EmailID field.
        String[][] stored = {{"name_", "FirstName"}, {"middle_", "MiddleName"}, {"last_", "LastName"},
                {"FirmName", "FirmName"}, {"MobileNo", "MobileNo"}, {"EmailId", "EmailID"}, {"Address", "Address"},
                {"CityName", "City"}, {"zipcode", "PinCode"}, {"StateName", "State"}, {"PanCard", "PanCard"},
                {"idprooftype", "IDProofType"}, {"idproofnumber", "IDProofNo"}, {"KYCStatus", "KYCStatus"},
                {"REFER_BY", "ReferredBy"}, {"OwnerName", "FirstName"}};
        for (String[] s : stored) {
            // The key is the failure message, so a mismatch names the preference. With a null
            // default, a missing key fails unless the server field is also absent.
            assertEquals(s[0], user.get(s[1]), prefs.getString(s[0], null));
        }

        // Each tile opens a dialog and dialogText reads the latest one, so every read must follow
        // its own click.
        Host.click(profile, R.id.layout_about_us);
        assertEquals("We protect your phones, tablets and laptops against damage and theft.", dialogText(R.id.text_about));
        Host.click(profile, R.id.layout_help);
        assertEquals("How do I claim? Open Claim, pick the policy and upload the photos.", dialogText(R.id.text_help));
        Host.click(profile, R.id.layout_terms);
        assertEquals("Plans cover the registered device (IMEI) only, for the stated validity.", dialogText(R.id.text_terms));

        // The password card opens a dialog rather than a screen; its current-password field proves
        // which dialog it is.
        Host.click(profile, R.id.card_password);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_current_password));
        Object[][] screens = {{R.id.layout_feedback, FeedbackActivity.class}, {R.id.layout_history, ClaimedRequestActivity.class},
                {R.id.layout_referCode, ReferActivity.class}, {R.id.btn_logout, LoginActivity.class}};
        // Each click must start exactly the listed activity. Logout comes last because it also
        // finishes the profile, which the assertion after the loop checks.
        for (Object[] s : screens) {
            Host.click(profile, (Integer) s[0]);
            assertEquals(((Class<?>) s[1]).getName(), Host.nextIntent().getComponent().getClassName());
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void cameraAndGalleryPhotosBecomeTheProfilePhotoTheHomeDrawersShow() {
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        // The camera result is a solid red PNG, and the app saves it to a fixed profile.png path
        // recorded under profile_image.
        Photos.photograph(profile, R.id.camera, Photos.png(0xFFCC2200));
        String cameraPath = PreferenceManager.getDefaultSharedPreferences(profile).getString("profile_image", "");
        assertTrue(cameraPath, cameraPath.endsWith("SecureApp/Images/profile.png"));
        shows((ImageView) profile.findViewById(R.id.image_prof), 0xFFCC2200);
        // A freshly started MainActivity must read the same preference into its drawer header.
        MainActivity main = Host.start(MainActivity.class);
        shows((ImageView) main.findViewById(R.id.nav_view).findViewById(R.id.ProfileImage), 0xFFCC2200);

        // A gallery pick is recorded by the picked file's own absolute path rather than being
        // copied to profile.png.
        home = Host.login(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
        Host.click(home, R.id.linear_profile);
        profile = Host.next(ProfileActivity.class);
        File picked = Photos.picture("picked.png", Photos.png(0xFF2244AA));
        Photos.pickFromGallery(profile, R.id.camera, picked);
        assertEquals(picked.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(profile).getString("profile_image", ""));
        RetailerDashboardActivity dashboard = Host.start(RetailerDashboardActivity.class);
        shows((ImageView) dashboard.findViewById(R.id.nav_view).findViewById(R.id.ProfileImage), 0xFF2244AA);

        // A picked item no provider answers for (no cursor) keeps the photo and says so.
        Photos.chooseSource(profile, R.id.camera, "Choose from Gallery");
        // The result goes to the ACTION_PICK intent the activity started, with a content URI that
        // nothing resolves. The error dialog shows and profile_image still holds the earlier pick.
        shadowOf(profile).receiveResult(Photos.startedForResult(profile, Intent.ACTION_PICK).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/1")));
        assertEquals("Could not read the selected image", Host.dialogMessage());
        assertEquals(picked.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(profile).getString("profile_image", ""));
    }

    @Test
    public void anExpiredSessionOpensTheProfileWithTheServersMessage() {
        Activity home = Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        // commit writes synchronously, so the profile request that the click triggers already
        // sends the replaced token, and the server refuses it.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("token", "expired").commit();
        Host.click(home, R.id.linear_profile);
        Host.next(ProfileActivity.class);
        assertEquals("Invalid or expired token, please login again", Host.dialogMessage());
    }

    /** Runs the main looper until Glide has put the image of that colour into the view. */
    static void shows(ImageView view, int color) {
        // Only a BitmapDrawable counts, so placeholders keep the loop running. Pixel (1,1) is
        // enough because the test images are a single colour; the string is the failure message if
        // the wait ends.
        Host.runLooperUntil("the photo was not shown", () -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == color);
    }

    /**
     * Trimmed so that whitespace around the layout text does not affect the comparison.
     */
    static String dialogText(int id) {
        return Host.text(ShadowDialog.getLatestDialog(), id).trim();
    }
}
