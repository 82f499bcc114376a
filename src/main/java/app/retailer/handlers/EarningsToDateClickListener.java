/*
 * Opens a DatePickerDialog preset to the activity's year, month and day. The picked date is
 * handled by an EarningsToDateListener, which reaches the activity back through this listener.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

public class EarningsToDateClickListener implements View.OnClickListener {

    public final EarningsActivity activity;

    public EarningsToDateClickListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public void onClick(View v) {//choose to date
        new DatePickerDialog(activity, new EarningsToDateListener(this), EarningsActivity.getYear(activity), EarningsActivity.getMonth(activity), EarningsActivity.getDay(activity)).show();
    }
}
