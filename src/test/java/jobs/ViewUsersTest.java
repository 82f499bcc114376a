/*
 * Checks the retailer's user list. Two users are added through the dashboard, the list screen is
 * opened from its tile, and the newest row's fields and the search box are verified. The second
 * test swaps in a fresh server, so the seeded retailer has no users and the empty state with its
 * image and message appears.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;
import com.securedevice.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A31: the users the retailer added, from the dashboard's View Users tile, with the search box. */
@RunWith(RobolectricTestRunner.class)
public class ViewUsersTest {

    @Test
    public void listsTheRetailersUsersAndTheSearchFiltersThem() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        String first = RetailerSteps.newMobile();
        RetailerSteps.addUser(home, "Meena", "Iyer", first, "meena.iyer@example.com");
        String second = RetailerSteps.newMobile();
        RetailerSteps.addUser(home, "Karan", "Shah", second, "karan.shah@example.com");

        Host.click(home, R.id.LinViewUserTab);
        ViewUsersActivity users = Host.next(ViewUsersActivity.class);
        assertEquals("Users found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, users.usersList.getVisibility());
        assertEquals(View.GONE, users.emptyView.getVisibility());
        // The newest user is expected as the last row. Other tests share the server, so only a
        // lower bound is asserted on the total count.
        int last = users.adapter.getItemCount() - 1;
        assertEquals(second, RetailerSteps.rowText(users.usersList, last, R.id.text_mobile));
        assertEquals("Karan Shah", RetailerSteps.rowText(users.usersList, last, R.id.text_name));
        assertEquals("karan.shah@example.com", RetailerSteps.rowText(users.usersList, last, R.id.text_mail));
        // A user added without KYC or an address shows these fixed labels, with nothing after
        // "Address: ".
        assertEquals("Kyc Status: Not Uploaded", RetailerSteps.rowText(users.usersList, last, R.id.text_kyc));
        assertEquals("Address: ", RetailerSteps.rowText(users.usersList, last, R.id.text_city));
        int all = users.adapter.getItemCount();
        assertTrue(all >= 2);

        // Typing part of the first user's email in upper case still leaves exactly that user, so
        // the email match ignores case. The second user's mobile number also filters down to one
        // row, and clearing the box brings back every row.
        Host.type(users, R.id.edit_search, "MEENA.IYER@");
        assertEquals(1, users.adapter.getItemCount());
        assertEquals("Meena Iyer", RetailerSteps.rowText(users.usersList, 0, R.id.text_name));
        Host.type(users, R.id.edit_search, second);
        assertEquals(1, users.adapter.getItemCount());
        assertEquals("Karan Shah", RetailerSteps.rowText(users.usersList, 0, R.id.text_name));
        Host.type(users, R.id.edit_search, "");
        assertEquals(all, users.adapter.getItemCount());
    }

    @Test
    public void aRetailerWithoutUsersSeesTheServerMessage() throws Exception {
        // A server run of its own, where the seed retailer has added nobody yet.
        BackendServer kept = Host.swapServer(BackendServer.start());
        // swapServer returns the server it replaces, so the finally block restores the shared
        // server and stops the fresh one even when an assertion fails.
        try {
            RetailerDashboardActivity home = RetailerSteps.loginRetailer();
            Host.click(home, R.id.LinViewUserTab);
            ViewUsersActivity users = Host.next(ViewUsersActivity.class);
            assertEquals(View.GONE, users.usersList.getVisibility());
            assertEquals(View.VISIBLE, users.noDataImage.getVisibility());
            assertEquals("No user added yet", users.emptyView.getText().toString());
        } finally {
            Host.swapServer(kept).stop();
        }
    }
}
