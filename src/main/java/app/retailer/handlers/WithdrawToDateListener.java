/*
 * Takes the date picked as the end of the withdraw report range. A from date is required first.
 * Otherwise the date is written into the to field, and the report is loaded with both field texts
 * and the activity's mobile number, or the poor-connection dialog is shown when offline.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

/**
 * withdraw report to date listener
 */
public class WithdrawToDateListener implements DatePickerDialog.OnDateSetListener {
    public final WithdrawToDateClickListener toDateClick;

    public WithdrawToDateListener(WithdrawToDateClickListener toDateClickListener) {
        toDateClick = toDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // With an empty from field the picked date is discarded and the to field keeps its
        // previous text.
        if (WithdrawReportActivity.getFromDateField(toDateClick.activity).getText().toString().isEmpty()) {//check from date input not set
            WithdrawReportActivity.getFromDateField(toDateClick.activity).setError("Select from date first");//show from input error
            WithdrawReportActivity.getFromDateField(toDateClick.activity).requestFocus();//request from input focus
        } else {
            // The zero-based month gets +1 here, so monthOfYear 4 and dayOfMonth 9 give "5/9/"
            // followed by the year.
            WithdrawReportActivity.getToDateField(toDateClick.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);//set to date
            if (!ConnectionUtils.isNetworkConnected(toDateClick.activity))//check no connection
            {
                ConnectionUtils.showPoorConnectionDialog(toDateClick.activity);//show no connection dialog
            } else {
                // This listener only sets the to date after a from date exists, so both dates are
                // filled whenever a load starts from here.
                WithdrawReportActivity.loadWithdrawReport(toDateClick.activity, WithdrawReportActivity.getFromDateField(toDateClick.activity).getText().toString(), WithdrawReportActivity.getToDateField(toDateClick.activity).getText().toString(), WithdrawReportActivity.getMobileNumber(toDateClick.activity));//load withdraw report
            }
        }
    }
}
