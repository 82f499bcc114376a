/*
 * Tests logging out. A user leaves from the profile screen and from the home drawer and keeps the
 * saved token, while a retailer's logout from the dashboard clears it. Every path finishes the
 * screen it left and starts the login screen.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.securedevice.app.PrefManager;
import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void aUserLeavesForLoginFromTheDrawerAndTheProfileKeepingTheToken() {
        MainActivity main = (MainActivity) Host.login(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        String token = PrefManager.getString(main, "token", "");
        // Logging out from the profile closes only the profile. main stays open, so its drawer can
        // log out again below.
        Host.click(main, R.id.linear_profile);
        ProfileActivity profile = Host.next(ProfileActivity.class);
        Host.click(profile, R.id.btn_logout);
        assertTrue(profile.isFinishing());
        Host.next(LoginActivity.class);

        // The drawer's logout row is clicked directly, without opening the drawer, and settle runs
        // what the click started.
        main.logoutLayout.performClick();
        Host.settle();
        assertTrue(main.isFinishing());
        Host.next(LoginActivity.class);
        assertFalse(token.isEmpty());
        assertEquals(token, PrefManager.getString(main, "token", ""));
    }

    @Test
    public void aRetailerLeavesForLoginWithTheTokenCleared() {
        RetailerDashboardActivity dashboard = (RetailerDashboardActivity) Host.login(BackendServer.RETAILER_USER_NAME,
                BackendServer.RETAILER_PASSWORD);
        dashboard.logoutLayout.performClick();
        Host.settle();
        assertTrue(dashboard.isFinishing());
        Host.next(LoginActivity.class);
        // The default "x" makes the check tell a stored empty token from a missing key: only an
        // empty string stored under "token" passes.
        assertEquals("", PrefManager.getString(dashboard, "token", "x"));
    }
}
