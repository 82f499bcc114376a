/*
 * Takes the date picked as the end of the earnings range. It refuses the date until a from date
 * exists. Otherwise it writes the date into the to field, then shows the poor-connection dialog or
 * loads the report with both dates and the activity's mobile number.
 */
package app.retailer.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

public class EarningsToDateListener implements DatePickerDialog.OnDateSetListener {
    public final EarningsToDateClickListener clickListener;

    public EarningsToDateListener(EarningsToDateClickListener toDateClickListener) {
        clickListener = toDateClickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // With an empty from field the picked date is dropped: the from field gets an error and
        // focus, and the to field is left as it was.
        if (EarningsActivity.getFromDateInput(clickListener.activity).getText().toString().isEmpty()) {
            EarningsActivity.getFromDateInput(clickListener.activity).setError("Select from date first");
            EarningsActivity.getFromDateInput(clickListener.activity).requestFocus();
        } else {
            // Same month/day/year format as the from date; the zero-based month gets +1.
            EarningsActivity.getToDateInput(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            if (!ConnectionUtils.isNetworkConnected(clickListener.activity))//check no connection
            {
                ConnectionUtils.showPoorConnectionDialog(clickListener.activity);//show no connection dialog
            } else {
                EarningsActivity.loadEarnings(clickListener.activity, EarningsActivity.getFromDateInput(clickListener.activity).getText().toString(), EarningsActivity.getToDateInput(clickListener.activity).getText().toString(), EarningsActivity.getMobileNumber(clickListener.activity));//load earnings report
            }
        }
    }
}
