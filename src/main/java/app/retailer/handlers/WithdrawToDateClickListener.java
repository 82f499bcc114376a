/*
 * Opens a DatePickerDialog preset to WithdrawReportActivity's year, month and day. The picked date
 * is handled by a WithdrawToDateListener, which reaches the activity through this listener.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

public class WithdrawToDateClickListener implements View.OnClickListener {

    public final WithdrawReportActivity activity;

    public WithdrawToDateClickListener(WithdrawReportActivity withdrawReportActivity) {
        activity = withdrawReportActivity;
    }

    @Override
    public void onClick(View v) {//choose to date
        new DatePickerDialog(activity, new WithdrawToDateListener(this), WithdrawReportActivity.getYear(activity), WithdrawReportActivity.getMonth(activity), WithdrawReportActivity.getDay(activity)).show();//show date picker dialog
    }
}
