/*
 * Logs in as the seed retailer and checks the dashboard's wallet, names and banners against the
 * server. It then clicks every tile and drawer entry through assertOpens, which needs each click
 * to start one declared activity. The redeem and change-password entries open dialogs, the
 * earnings drawer entry only closes the drawer, and logout clears the token and finishes the
 * dashboard. slide advances the main looper frame by frame so the drawer's animation completes.
 * The second test starts a dashboard with an expired token.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.securedevice.app.PrefManager;
import backend.BackendServer;
import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.NotificationActivity;
import com.example.securedevice.activities.WhySecureDeviceActivity;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.example.securedevice.retailer_pack.activities.EarningsActivity;
import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;
import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;
import com.securedevice.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A27: the retailer's home screen after login, its wallet balance and where each tile and drawer entry goes. */
@RunWith(RobolectricTestRunner.class)
public class RetailerDashboardTest {

    @Test
    public void retailerLoginShowsWalletNamesBannersAndEachEntryOpensItsScreen() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();

        // The wallet shows the server's Balance string unchanged.
        assertEquals(Host.server().user(BackendServer.RETAILER_USER_NAME).get("Balance"), home.walletText.getText().toString());
        assertEquals("Welcome, Ramesh Kumar", home.welcomeText.getText().toString());
        assertEquals("Ramesh Kumar", home.navNameText.getText().toString());
        assertEquals(BackendServer.RETAILER_USER_NAME, home.navMobileText.getText().toString());
        // The first banner URL is saved under ImageUrl1 before the four banners are awaited.
        assertEquals(Host.server().baseUrl() + "files/banner1.png", PrefManager.getString(home, "ImageUrl1", ""));
        Host.awaitImages(home.bannerImage1, home.bannerImage2, home.bannerImage3, home.bannerImage4);

        // assertOpens takes each started intent in turn, so the entries can be checked in any
        // order.
        assertOpens(home, home.profileLayout, ProfileActivity.class);
        assertOpens(home, home.profileTabLayout, ProfileActivity.class);
        assertOpens(home, home.notificationsLayout, NotificationActivity.class);
        assertOpens(home, home.myPoliciesLayout, MyPoliciesActivity.class);
        assertOpens(home, home.historyLayout, ClaimedRequestActivity.class);
        assertOpens(home, home.reportsLayout, WithdrawReportActivity.class);
        assertOpens(home, home.viewUsersLayout, ViewUsersActivity.class);
        assertOpens(home, home.earningsLayout, EarningsActivity.class);
        assertOpens(home, home.referPlanLayout, ReferProtectionPlanActivity.class);
        assertOpens(home, home.contactLayout, ContactUsActivity.class);
        assertOpens(home, home.whySecureLayout, WhySecureDeviceActivity.class);
        assertOpens(home, home.addBankLayout, AddBankDetailsActivity.class);
        // Drawer entries.
        assertOpens(home, home.navProfileCard, ProfileActivity.class);
        assertOpens(home, home.navProfileLayout, ProfileActivity.class);
        assertOpens(home, home.navReferPlansLayout, ReferProtectionPlanActivity.class);
        assertOpens(home, home.contactUsLayout, ContactUsActivity.class);
        assertOpens(home, home.rateUsLayout, FeedbackActivity.class);

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        // Without advancing frames the drawer stays mid-animation and isDrawerOpen does not report
        // the final state.
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // This entry closes the drawer and starts nothing, so no intent follows.
        home.navEarningsLayout.performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(Host.nextIntent());

        home.redeemButton.performClick();
        Host.settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_amount));
        // Each dialog is dismissed so that getLatestDialog then returns the next one.
        ShadowDialog.getLatestDialog().dismiss();
        home.changePassLayout.performClick();
        Host.settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edit_current_password));
        ShadowDialog.getLatestDialog().dismiss();

        // Logout goes last because it finishes the dashboard and empties the saved token; the null
        // default makes a removed key fail.
        assertOpens(home, home.logoutLayout, LoginActivity.class);
        assertEquals("", PrefManager.getString(home, "token", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRefusedBalanceShowsTheServerMessage() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        PrefManager.putString(home, "token", "expired");
        // A dashboard started after the token is replaced gets its balance refused: the server's
        // message is toasted and the wallet keeps "0".
        RetailerDashboardActivity again = Host.start(RetailerDashboardActivity.class);
        assertEquals("Invalid or expired token, please login again", ShadowToast.getTextOfLatestToast());
        assertEquals("0", again.walletText.getText().toString());
    }

    /** Runs the drawer's slide to its end (Android moves it frame by frame while it draws). */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms run the looper about 960 ms, and computeScroll moves the drawer one
        // step per frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void assertOpens(RetailerDashboardActivity home, View entry, Class<?> screen) {
        entry.performClick();
        Host.settle();
        Intent intent = Host.nextIntent();
        // The failure message names the screen that did not open.
        assertNotNull("nothing opened for " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity confirms the target is declared in the manifest, since recording a
        // started intent does not prove that.
        assertNotNull(screen.getSimpleName() + " is not declared", home.getPackageManager().resolveActivity(intent, 0));
    }
}
