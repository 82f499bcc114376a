/*
 * Opens a DatePickerDialog preset to WithdrawReportActivity's year, month and day. The picked date
 * goes to a WithdrawFromDateListener, which reaches the activity through this listener.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

public class WithdrawFromDateClickListener implements View.OnClickListener {
    public final WithdrawReportActivity activity;

    public WithdrawFromDateClickListener(WithdrawReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onClick(View v) {//choose from date
        new DatePickerDialog(activity, new WithdrawFromDateListener(this), WithdrawReportActivity.getYear(activity), WithdrawReportActivity.getMonth(activity), WithdrawReportActivity.getDay(activity)).show();//show date picker dialog
    }
}
