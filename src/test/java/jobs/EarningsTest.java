/*
 * Checks the retailer's earnings report. The first test compares the screen's credit and debit
 * totals with the server's wallet balance. It reads the oldest row, narrows the dates until
 * nothing is left, and binds two statements into one recycled row holder. The second test covers
 * the to-date picker's rule and the hidden mobile-number filter, which reloads only once ten
 * digits are entered.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.data.model2.StatementItem;
import app.ui.adapter.StatementsAdapter;
import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.EarningsActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.google.gson.Gson;
import com.securedevice.R;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A29: the retailer's earnings report, from the dashboard's Earnings tile. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    @Test
    public void earningsShowTotalsAndRowsAndTheDatesReloadThem() {
        RetailerDashboardActivity home = RetailerSteps.loginRetailer();
        Host.click(home, R.id.linearEarnings);
        EarningsActivity earnings = Host.next(EarningsActivity.class);

        // Every statement of this server run is dated today, so today's totals add up to the wallet.
        BigDecimal credit = new BigDecimal(earnings.creditText.getText().toString().replace("Total Credit: ", ""));
        // Totals are read by stripping their labels, so "Total Credit: 5000.00" parses to 5000.00.
        BigDecimal debit = new BigDecimal(earnings.debitText.getText().toString().replace("Total Debit: ", ""));
        assertEquals(new BigDecimal(Host.server().user(BackendServer.RETAILER_USER_NAME).get("Balance")),
                credit.subtract(debit));
        assertEquals(View.VISIBLE, earnings.transactionsList.getVisibility());
        assertEquals(View.GONE, earnings.emptyView.getVisibility());
        // The opening-balance statement sits in the last position, so the rows run newest first.
        int last = earnings.transactionsList.getAdapter().getItemCount() - 1;
        assertEquals("TxnType: Opening Balance", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_points_type));
        assertEquals("CrDrType: Cr", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_paymode));
        assertEquals("Rs 5000.00", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_amount_));
        assertEquals("New Bal:  Rs 5000.00", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_oldbal_));
        assertEquals("Opening wallet balance", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_narration));
        // The opening balance is statement ID 1, a 5000.00 credit whose new balance is also
        // 5000.00.
        assertEquals("ID: 1", RetailerSteps.rowText(earnings.transactionsList, last, R.id.text_transid));

        // Month 0 is January. A from-date of 1 Jan 2020 with the to-date still today keeps every
        // row, and the field shows month/day/year without padding.
        Host.pickDate(earnings.fromDateInput, 2020, 0, 1);
        assertEquals("1/1/2020", earnings.fromDateInput.getText().toString());
        assertEquals(last + 1, earnings.transactionsList.getAdapter().getItemCount());

        // A to-date of 2 Jan 2020 leaves a window with none of today's statements, so the list
        // gives way to the no-data image and message.
        Host.pickDate(earnings.toDateInput, 2020, 0, 2);
        assertEquals("1/2/2020", earnings.toDateInput.getText().toString());
        assertEquals(View.GONE, earnings.transactionsList.getVisibility());
        assertEquals(View.VISIBLE, earnings.noDataImage.getVisibility());
        assertEquals("No record found", earnings.emptyView.getText().toString());

        // A statement without remarks, bound to a recycled row, shows its own fields and not the last statement's.
        StatementItem[] items = new Gson().fromJson("[{\"TransactionType\":\"Commission\",\"Remarks\":\"On SDP1\",\"Amount\":\"50.00\",\"NewBal\":\"50.00\","
                + "\"CrDrType\":\"Cr\",\"ID\":2}, {\"TransactionType\":\"Withdrawal\",\"Amount\":\"20.00\",\"NewBal\":\"30.00\","
                + "\"CrDrType\":\"Dr\",\"ID\":3}]", StatementItem[].class);
        // Builds an adapter outside the screen so one holder can be bound twice, as the
        // RecyclerView does when it reuses a row.
        StatementsAdapter adapter = new StatementsAdapter(earnings, Arrays.asList(items));
        StatementsAdapter.StatementViewHolder row = adapter.createViewHolder(earnings.transactionsList, 0);
        // Binding item 0 (with remarks) and then item 1 (without) into the same holder shows
        // whether every field is rewritten or left from the earlier bind.
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // Item 1 has no Remarks, so the narration must be empty and not "On SDP1".
        assertEquals("", Host.text(row.itemView, R.id.text_narration));
        assertEquals("TxnType: Withdrawal", Host.text(row.itemView, R.id.text_points_type));
        assertEquals("ID: 3", Host.text(row.itemView, R.id.text_transid));
    }

    @Test
    public void toDateNeedsFromDateAndTenDigitsFilterTheReport() {
        RetailerSteps.loginRetailer();
        // Starts the report directly after login, without the dashboard tile.
        EarningsActivity earnings = Host.start(EarningsActivity.class);
        // The picker fills the from date; only an empty one (never the case on screen) is refused.
        earnings.fromDateInput.setText("");
        String to = earnings.toDateInput.getText().toString();
        // With the from-date empty, picking a to-date is refused: the error appears on the from
        // field and the to field keeps its old text.
        Host.pickDate(earnings.toDateInput, 2020, 0, 2);
        assertEquals("Select from date first", earnings.fromDateInput.getError().toString());
        assertEquals(to, earnings.toDateInput.getText().toString());

        // A fresh screen opens on today's dates, so the list is visible again.
        EarningsActivity today = Host.start(EarningsActivity.class);
        assertEquals(View.VISIBLE, today.transactionsList.getVisibility());
        // The code hides the mobile field but keeps its watcher: ten digits reload with that filter.
        today.mobileInput.setText("912345678");
        Host.settle();
        assertEquals(View.VISIBLE, today.transactionsList.getVisibility());
        // Ten digits reload the report filtered by that number. No statement matches it, so the
        // empty message shows.
        today.mobileInput.setText("9123456789");
        Host.settle();
        assertEquals(View.GONE, today.transactionsList.getVisibility());
        assertEquals("No record found", today.emptyView.getText().toString());
    }
}
