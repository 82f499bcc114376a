/*
 * Opens a DatePickerDialog preset to the year, month and day held by EarningsActivity. The chosen
 * date goes to an EarningsFromDateListener, which reaches the activity back through this listener.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

public class EarningsFromDateClickListener implements View.OnClickListener {
    public final EarningsActivity activity;

    public EarningsFromDateClickListener(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity, new EarningsFromDateListener(this), EarningsActivity.getYear(activity), EarningsActivity.getMonth(activity), EarningsActivity.getDay(activity)).show();//show date picker dialog
    }
}
