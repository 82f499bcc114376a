/*
 * Takes the date picked as the start of the withdraw report range, writes it into the from field
 * as month/day/year and clears any error there. Once a to date is also filled, it shows the
 * poor-connection dialog when offline, or calls WithdrawReportActivity.loadWithdrawReport with
 * both field texts and the activity's mobile number.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

/**
 * withdraw report from date listener
 */
public class WithdrawFromDateListener implements DatePickerDialog.OnDateSetListener {
    public final WithdrawFromDateClickListener fromDateClick;

    public WithdrawFromDateListener(WithdrawFromDateClickListener fromDateClickListener) {
        fromDateClick = fromDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; for example monthOfYear 11 and dayOfMonth 31
        // give "12/31/" followed by the year.
        WithdrawReportActivity.getFromDateField(fromDateClick.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);//set from date
        WithdrawReportActivity.getFromDateField(fromDateClick.activity).setError(null);//clear error
        if (!WithdrawReportActivity.getToDateField(fromDateClick.activity).getText().toString().isEmpty()) {//check for to date input not empty
            if (!ConnectionUtils.isNetworkConnected(fromDateClick.activity))//check no connection
            {
                ConnectionUtils.showPoorConnectionDialog(fromDateClick.activity);//show no connection dialog
            } else {
                WithdrawReportActivity.loadWithdrawReport(fromDateClick.activity, WithdrawReportActivity.getFromDateField(fromDateClick.activity).getText().toString(), WithdrawReportActivity.getToDateField(fromDateClick.activity).getText().toString(), WithdrawReportActivity.getMobileNumber(fromDateClick.activity));//load withdraw report
            }
        }
    }
}
