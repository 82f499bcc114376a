/*
 * Checks the retailer's withdraw report. A withdrawal is made through the dashboard dialog, the
 * report screen is opened from its tile, and its top row is compared with the server's newest
 * record. Setting the from and to dates reloads the list, and a range that excludes the new
 * withdrawal empties it. The second test covers the rule that a to date needs a from date, and the
 * hidden mobile filter that reloads once ten digits are typed. The withdrawn helper does the login
 * and withdrawal that both tests start from.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;
import com.securedevice.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A30: the retailer's withdraw report, from the dashboard's Reports tile. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawReportTest {

    @Test
    public void reportListsTheWithdrawalsAndTheDatesReloadIt() {
        // Withdrawing 120 should appear in the report as "Rs 120.00", with two decimals.
        RetailerDashboardActivity home = withdrawn("120");
        Host.click(home, R.id.linear_reports);
        WithdrawReportActivity report = Host.next(WithdrawReportActivity.class);

        List<Map<String, String>> withdrawals = Host.server().withdrawals(BackendServer.RETAILER_USER_NAME);
        // The report's row 0 is compared with the last entry of the server's list, so the report
        // shows the newest withdrawal first.
        Map<String, String> latest = withdrawals.get(withdrawals.size() - 1);
        assertEquals(View.VISIBLE, report.reportList.getVisibility());
        assertEquals(withdrawals.size(), report.reportList.getAdapter().getItemCount());
        assertEquals(latest.get("ID"), RetailerSteps.rowText(report.reportList, 0, R.id.Text_OrderId));
        assertEquals("PayType: IMPS", RetailerSteps.rowText(report.reportList, 0, R.id.Text_PaymentType));
        assertEquals("Rs 120.00", RetailerSteps.rowText(report.reportList, 0, R.id.Text_amount));
        assertEquals("New Bal:  Rs " + latest.get("ClosingBalance"), RetailerSteps.rowText(report.reportList, 0, R.id.Text_ClosingBal));
        assertEquals("Ramesh Kumar", RetailerSteps.rowText(report.reportList, 0, R.id.Text_HolderName));
        assertEquals("State Bank of India", RetailerSteps.rowText(report.reportList, 0, R.id.Text_bankName));
        assertEquals("Acc: 30001234567", RetailerSteps.rowText(report.reportList, 0, R.id.Text_AccNo));
        assertEquals("IFSC: SBIN0001234", RetailerSteps.rowText(report.reportList, 0, R.id.Text_IfscCode));
        // The date column shows only the part of AddDate before the T of its timestamp.
        assertEquals(latest.get("AddDate").split("T")[0], RetailerSteps.rowText(report.reportList, 0, R.id.Text_date));
        assertEquals("Withdrawal to bank account", RetailerSteps.rowText(report.reportList, 0, R.id.Text_remark));
        assertEquals("Success", RetailerSteps.rowText(report.reportList, 0, R.id.Text_status));
        // A Success status is coloured dark green.
        assertEquals(report.getResources().getColor(R.color.dark_green),
                RetailerSteps.rowColor(report.reportList, 0, R.id.Text_status));

        // A from date of 1 Jan 2020 alone keeps every withdrawal. Adding a to date of 2 Jan 2020
        // gives a range that leaves out the one just made, so the empty layout and message appear.
        Host.pickDate(report.fromDateField, 2020, 0, 1);
        assertEquals(withdrawals.size(), report.reportList.getAdapter().getItemCount());
        Host.pickDate(report.toDateField, 2020, 0, 2);
        assertEquals(View.GONE, report.reportList.getVisibility());
        assertEquals(View.VISIBLE, report.emptyLayout.getVisibility());
        assertEquals("No record found", report.emptyView.getText().toString());
    }

    @Test
    public void toDateNeedsFromDateAndTenDigitsFilterTheReport() {
        withdrawn("10");
        WithdrawReportActivity report = Host.start(WithdrawReportActivity.class);
        // The picker fills the from date; only an empty one (never the case on screen) is refused.
        report.fromDateField.setText("");
        String to = report.toDateField.getText().toString();
        Host.pickDate(report.toDateField, 2020, 0, 2);
        assertEquals("Select from date first", report.fromDateField.getError().toString());
        // The refused pick must leave the to date unchanged.
        assertEquals(to, report.toDateField.getText().toString());

        // A second report screen opens with its default dates, so its row count is the unfiltered
        // baseline.
        WithdrawReportActivity today = Host.start(WithdrawReportActivity.class);
        int all = today.reportList.getAdapter().getItemCount();
        // The code hides the mobile field but keeps its watcher: ten digits reload with that filter.
        today.mobileInput.setText(BackendServer.RETAILER_USER_NAME);
        Host.settle();
        // Filtering by the retailer's own ten-digit user name keeps every row.
        assertEquals(all, today.reportList.getAdapter().getItemCount());
        // Any other ten-digit number matches no withdrawal, so the list is hidden and the empty
        // message is shown.
        today.mobileInput.setText("9123456789");
        Host.settle();
        assertEquals(View.GONE, today.reportList.getVisibility());
        assertEquals("No record found", today.emptyView.getText().toString());
    }

    /** Logs the retailer in and withdraws the amount through the dashboard's dialog. */
    private static RetailerDashboardActivity withdrawn(String amount) {
        // The withdraw dialog is the latest one shown after the button click, and settling after
        // submit lets the withdrawal complete before the caller opens the report.
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        Host.click(home, R.id.btn_redeem_repurchase);
        Dialog withdraw = ShadowDialog.getLatestDialog();
        ((EditText) withdraw.findViewById(R.id.edit_amount)).setText(amount);
        withdraw.findViewById(R.id.Btn_withdraw).performClick();
        Host.settle();
        return home;
    }
}
