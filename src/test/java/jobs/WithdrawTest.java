/*
 * Checks wallet withdrawal from the retailer dashboard. A valid amount lowers the server balance,
 * records a withdrawal, closes the dialog with a result message, and the dashboard shows the new
 * balance once it resumes. Refusals, whether the amount is empty or above the balance, keep the
 * dialog open and leave the balance as it was.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** A28: the retailer withdraws from the wallet through the dashboard's dialog. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawLowersTheWalletOnTheServerAndTheShownBalanceFollows() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        // The shown wallet text is parsed as a BigDecimal so that the expected balance can be
        // computed exactly.
        BigDecimal before = new BigDecimal(home.walletText.getText().toString());

        Dialog withdraw = openWithdraw(home);
        ((EditText) withdraw.findViewById(R.id.edit_amount)).setText("250");
        withdraw.findViewById(R.id.Btn_withdraw).performClick();
        Host.settle();

        String after = Host.server().user(BackendServer.RETAILER_USER_NAME).get("Balance");
        // BigDecimal equality also compares scale, so the server balance must carry as many
        // decimals as the dashboard text; for example, 1000.00 less 250 expects 750.00, not 750.
        assertEquals(before.subtract(new BigDecimal("250")), new BigDecimal(after));
        List<Map<String, String>> withdrawals = Host.server().withdrawals(BackendServer.RETAILER_USER_NAME);
        // The amount is recorded with two decimals, so 250 becomes 250.00, and the result message
        // repeats it that way.
        assertEquals("250.00", withdrawals.get(withdrawals.size() - 1).get("Amount"));
        assertFalse(withdraw.isShowing());
        assertEquals("Withdrawal of 250.00 successful. Wallet balance: " + after, Host.dialogMessage());

        // Back on the dashboard (as after any other screen) the balance is asked for again.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(home);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        Host.settle();
        // After the pause and resume have settled, the shown text must equal the server string
        // exactly, decimals included.
        assertEquals(after, home.walletText.getText().toString());
    }

    @Test
    public void withdrawNeedsAnAmountAndARefusalKeepsTheDialogOpen() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        Dialog withdraw = openWithdraw(home);
        EditText amount = withdraw.findViewById(R.id.edit_amount);
        withdraw.findViewById(R.id.Btn_withdraw).performClick();
        Host.settle();
        // An empty amount fails with an error on the field. The latest dialog is still the
        // withdraw dialog, so no message dialog was shown.
        assertEquals("enter amount", amount.getError().toString());
        assertSame(withdraw, ShadowDialog.getLatestDialog());

        String balance = Host.server().user(BackendServer.RETAILER_USER_NAME).get("Balance");
        // An amount far above the balance is refused with a message quoting the available balance,
        // while the dialog stays open and the server balance is unchanged.
        amount.setText("99999999");
        withdraw.findViewById(R.id.Btn_withdraw).performClick();
        Host.settle();
        assertEquals("Insufficient wallet balance. Available: " + balance, Host.dialogMessage());
        assertTrue(withdraw.isShowing());
        assertEquals(balance, Host.server().user(BackendServer.RETAILER_USER_NAME).get("Balance"));
    }

    /**
     * Returns the dialog that the dashboard's withdraw button has just shown.
     */
    private static Dialog openWithdraw(RetailerDashboardActivity home) {
        Host.click(home, R.id.btn_redeem_repurchase);
        return ShadowDialog.getLatestDialog();
    }
}
