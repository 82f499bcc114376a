/*
 * Robolectric tests for the bank details screen. They cover a user who adds an account, the
 * required-field checks ending in a refused save, and a retailer whose stored account is only
 * displayed. Users reach the screen through the edit-profile dialog from
 * EditProfileTest.openEditProfile, and retailers through the dashboard tab. Results are checked
 * both in the screen's views and in the user record from Host.server().
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import backend.BackendServer;
import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankDetailsTest {

    @Test
    public void userWithoutAnAccountAddsOneAndTheDetailsTabShowsIt() {
        AddBankDetailsActivity bank = openBankDetails();
        // Before any account exists, both empty-state views show and the empty view holds the text
        // checked below.
        assertEquals(View.VISIBLE, bank.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, bank.findViewById(R.id.image_noData).getVisibility());
        assertEquals("No bank details found", Host.text(bank, R.id.empty_view));

        Host.click(bank, R.id.text_add_bank);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.card_add_bank).getVisibility());
        fill(bank, "Asha Verma", "HDFC Bank", "Park Street", "HDFC0000123", "50100012345678");
        // One submit stores all five values on the user's record and switches the screen from the
        // add card to the display card.
        Host.click(bank, R.id.Btn_submit);

        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        assertEquals("Asha Verma", user.get("AccountHolderName"));
        assertEquals("HDFC Bank", user.get("BankName"));
        assertEquals("Park Street", user.get("BranchName"));
        assertEquals("HDFC0000123", user.get("IfscCode"));
        assertEquals("50100012345678", user.get("AccountNo"));
        assertTrue(ShadowToast.showedToast("Bank details saved successfully"));
        // A successful save clears the form fields.
        assertEquals("", Host.text(bank, R.id.edit_fullName));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.card_display_bank).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.card_add_bank).getVisibility());
        assertEquals(View.GONE, bank.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Asha Verma", Host.text(bank, R.id.text_fullName));
        // The bank line puts the branch in brackets right after the bank name, with no space.
        assertEquals("HDFC Bank(Park Street)", Host.text(bank, R.id.text_bankName));
        assertEquals("HDFC0000123", Host.text(bank, R.id.text_IFSC));
        assertEquals("50100012345678", Host.text(bank, R.id.text_account_no));
    }

    @Test
    public void everyFieldIsRequiredAndARefusedSaveKeepsTheForm() {
        AddBankDetailsActivity bank = openBankDetails();
        // This record is taken before any submit and compared later, which shows the refused
        // attempts stored nothing.
        Map<String, String> before = Host.server().user(BackendServer.USER_NAME);
        Host.click(bank, R.id.text_add_bank);
        String[] values = {"Asha Verma", "HDFC Bank", "Park Street", "HDFC0000123", "50100012345678"};
        int[] fields = {R.id.edit_fullName, R.id.edit_depositeBank, R.id.edit_branchBank, R.id.edit_ifsccode, R.id.edit_accountno};
        String[] errors = {"Enter Full Name", "Enter Deposite Bank", "Enter Branch of Bank", "Enter IFSC Code", "Enter Account Number"};
        // Each round submits, expects the error on the first empty field, then fills that field.
        // After five rounds every field holds a value, but the last fill has not been submitted
        // yet.
        for (int i = 0; i < fields.length; i++) {
            Host.click(bank, R.id.Btn_submit);
            assertEquals(errors[i], Host.error(bank, fields[i]));
            Host.type(bank, fields[i], values[i]);
        }
        assertEquals(before, Host.server().user(BackendServer.USER_NAME));

        // A session the server no longer knows: it answers "0", its message shows and the form stays filled.
        PreferenceManager.getDefaultSharedPreferences(bank).edit().putString("token", "expired").commit();
        Host.click(bank, R.id.Btn_submit);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("Invalid or expired token, please login again", Host.dialogMessage(refusal));
        assertEquals("Asha Verma", Host.text(bank, R.id.edit_fullName));
        assertEquals(before, Host.server().user(BackendServer.USER_NAME));
    }

    @Test
    public void retailerSeesItsStoredAccountAndNoAddTab() {
        // The retailer logs in with the seeded credentials and opens the screen from the dashboard
        // tab.
        Activity dashboard = Host.login(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
        Host.click(dashboard, R.id.LinAddbank);
        AddBankDetailsActivity bank = Host.next(AddBankDetailsActivity.class);
        // A retailer gets no add tab, and the values shown must equal what the server holds.
        assertEquals(View.GONE, bank.findViewById(R.id.text_add_bank).getVisibility());
        Map<String, String> retailer = Host.server().user(BackendServer.RETAILER_USER_NAME);
        assertEquals(retailer.get("AccountHolderName"), Host.text(bank, R.id.text_fullName));
        assertEquals(retailer.get("BankName") + "(" + retailer.get("BranchName") + ")", Host.text(bank, R.id.text_bankName));
        assertEquals(retailer.get("IfscCode"), Host.text(bank, R.id.text_IFSC));
        assertEquals(retailer.get("AccountNo"), Host.text(bank, R.id.text_account_no));
        assertEquals(View.VISIBLE, bank.findViewById(R.id.card_display_bank).getVisibility());
    }

    /** The user's edit-profile dialog, "Add bank details". */
    static AddBankDetailsActivity openBankDetails() {
        // Opens edit profile for the seed user, then its bank details entry, and returns the
        // activity that started.
        Dialog edit = EditProfileTest.openEditProfile(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(edit, R.id.linear_addbank);
        return Host.next(AddBankDetailsActivity.class);
    }

    /**
     * Types the five values in the same order the form checks them.
     */
    static void fill(Activity activity, String holder, String bankName, String branch, String ifsc, String account) {
        Host.type(activity, R.id.edit_fullName, holder);
        Host.type(activity, R.id.edit_depositeBank, bankName);
        Host.type(activity, R.id.edit_branchBank, branch);
        Host.type(activity, R.id.edit_ifsccode, ifsc);
        Host.type(activity, R.id.edit_accountno, account);
    }
}
