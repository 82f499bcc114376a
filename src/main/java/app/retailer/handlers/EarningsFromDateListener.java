/*
 * Takes the date picked as the start of the earnings range, writes it into the activity's
 * from-date field as month/day/year and clears any earlier error there. Once a to date is also
 * present, it shows the poor-connection dialog when offline, or calls
 * EarningsActivity.loadEarnings with both field texts and the activity's mobile number.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

/**
 * earnings report from date listener
 */
public class EarningsFromDateListener implements DatePickerDialog.OnDateSetListener {
    public final EarningsFromDateClickListener clickListener;

    public EarningsFromDateListener(EarningsFromDateClickListener fromDateClickListener) {
        clickListener = fromDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; for example monthOfYear 0 and dayOfMonth 7 give
        // "1/7/" followed by the year.
        EarningsActivity.getFromDateInput(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);//set from date
        EarningsActivity.getFromDateInput(clickListener.activity).setError(null);//clear error
        // While the to field is empty only the from field is updated and no report is requested.
        if (!EarningsActivity.getToDateInput(clickListener.activity).getText().toString().isEmpty()) {
            if (!ConnectionUtils.isNetworkConnected(clickListener.activity))//check no connection
            {
                ConnectionUtils.showPoorConnectionDialog(clickListener.activity);//show no connection dialog
            } else {
                EarningsActivity.loadEarnings(clickListener.activity, EarningsActivity.getFromDateInput(clickListener.activity).getText().toString(), EarningsActivity.getToDateInput(clickListener.activity).getText().toString(), EarningsActivity.getMobileNumber(clickListener.activity));//load earnings report
            }
        }
    }
}
