/*
 * Checks the user's home screen. One test reads the greeting, drawer header and banners, then taps
 * every tile and drawer entry. Most must start their own screen and record the member type in the
 * preferences. The claim and change-password entries open dialogs, and logout returns to login.
 * The other test covers the back button's drawer and double-press handling. The static helpers log
 * in, find visible text and advance drawing time, and other tests use them too.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import backend.BackendServer;
import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.NotificationActivity;
import com.example.securedevice.activities.RenewPolicyActivity;
import com.example.securedevice.activities.WhySecureDeviceActivity;
import com.example.securedevice.buy_protection_pack.activities.SelectDeviceTypeActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.securedevice.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void userHomeShowsNameMobileAndBannersAndEachTileOpensItsScreen() {
        MainActivity home = home();
        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        String name = user.get("FirstName") + " " + user.get("LastName");
        assertEquals("Welcome, " + name, Host.text(home, R.id.TextWelcome));
        assertEquals(name, home.navNameText.getText().toString());
        assertEquals(user.get("MobileNo"), home.navMobileText.getText().toString());
        // Waits until the four banner images have loaded.
        Host.awaitImages(home.banner1, home.banner2, home.banner3, home.banner4);

        // Each row holds a view id, the screen it must start, and the "member" preference value it
        // must set, or null when that preference is not checked.
        Object[][] tiles = {
                {R.id.linear_profile, ProfileActivity.class, null},
                {R.id.relativeProfile, ProfileActivity.class, null},
                {R.id.linear_plans, SelectDeviceTypeActivity.class, "normal"},
                {R.id.linear_premium, SelectDeviceTypeActivity.class, "premium"},
                {R.id.linear_nav_plans, SelectDeviceTypeActivity.class, "normal"},
                {R.id.LinRenewPolicy, RenewPolicyActivity.class, null},
                {R.id.header_renewPolicy, RenewPolicyActivity.class, null},
                {R.id.LinNotifications, NotificationActivity.class, null},
                {R.id.LinMyPolicies, MyPoliciesActivity.class, null},
                {R.id.LinClaimedRequest, ClaimedRequestActivity.class, null},
                {R.id.LinHistory, ClaimedRequestActivity.class, null},
                {R.id.LinWhySecureDevice, WhySecureDeviceActivity.class, null},
                {R.id.linear_contactus, ContactUsActivity.class, null},
                {R.id.linear_rateus, FeedbackActivity.class, null},
        };
        // Tiles are clicked in one pass on the same home screen, and nextIntent picks up each
        // start before the next click.
        for (Object[] tile : tiles) {
            Host.click(home, (Integer) tile[0]);
            Intent intent = Host.nextIntent();
            assertNotNull("tile " + tile[0], intent);
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            if (tile[2] != null) {
                assertEquals(tile[2], PreferenceManager.getDefaultSharedPreferences(home).getString("member", ""));
            }
        }
        // Both claim entries open the user-type dialog, and its cancel icon closes it.
        for (int id : new int[]{R.id.linearClaim, R.id.linearClaimBar}) {
            Host.click(home, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(R.id.linear_userType));
            dialog.findViewById(R.id.image_cancel).performClick();
            assertTrue(!dialog.isShowing());
        }
        Host.click(home, R.id.linear_change_pass);
        Dialog changePassword = ShadowDialog.getLatestDialog();
        assertNotNull(changePassword.findViewById(R.id.edit_current_password));
        changePassword.findViewById(R.id.image_cancel).performClick();
        assertTrue(!changePassword.isShowing());

        // Logout starts the login screen and finishes the home screen.
        Host.click(home, R.id.linear_logout);
        assertEquals(LoginActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() {
        MainActivity home = home();
        // Clears earlier toasts so the null check below refers only to these back presses.
        ShadowToast.reset();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, back only closes it: no toast and no exit.
        home.onBackPressed();
        // Draws a second of frames so the drawer's closing animation ends before its state is
        // read.
        drawFrames(home, 1000);
        assertTrue(!drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The first press on a closed drawer shows the toast. After two idle seconds it is
        // forgotten, so the next press counts as a first press again and starts nothing.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertNull("the first back press was forgotten after 2 s", Host.nextIntent());

        // A second press within two seconds sends the home-screen intent.
        home.onBackPressed();
        Intent intent = Host.nextIntent();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Logs the seed user in through the login screen and returns the user's home screen. */
    static MainActivity home() {
        // Goes through the login screen, and the seed user lands on MainActivity.
        return (MainActivity) Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
    }

    /** Whether the screen shows a view with this text (on screen, not a page scrolled aside). */
    static boolean shows(Activity activity, String text) {
        // Searches from the window's decor view, so views in dialogs are not covered.
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Text matches can include views that are hidden or scrolled aside. A view counts only if
        // it is shown and part of it falls inside the visible window.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
                return true;
            }
        }
        return false;
    }

    /** Draws the screen frame by frame for ms milliseconds, as the device's display would, so animations run. */
    static void drawFrames(Activity activity, int ms) {
        View decor = activity.getWindow().getDecorView();
        // Drawing into an off-screen bitmap the size of the window runs each view's draw pass,
        // which moves animations forward.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Each step advances the main looper 16 ms, about one display frame, then draws. 1000 ms
        // gives 63 frames.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }
}
