/*
 * Writes the date picked for the claim screen's from field into that field. A date-filtered claim
 * report starts only once a to-date is also present. The two text fields are the only state shared
 * with the to-date flow.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;

import app.dialog.ConnectionUtils;

public class ClaimedRequestFromDateListener implements DatePickerDialog.OnDateSetListener {
    public final ClaimedRequestFromDateClickListener clickListener;

    public ClaimedRequestFromDateListener(ClaimedRequestFromDateClickListener clickListener) {this.clickListener = clickListener;}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so monthOfYear 0 is written as 1, giving text in
        // month/day/year form.
        ClaimedRequestActivity.getFromDate(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // Clears the error that the to-date listener sets when it finds this field empty.
        ClaimedRequestActivity.getFromDate(clickListener.activity).setError(null);

        // When the to field is still empty, the date is only stored, and the report waits for the
        // to-date pick.
        if (!ConnectionUtils.isNetworkConnected(clickListener.activity))
            ConnectionUtils.showPoorConnectionDialog(clickListener.activity);
        else if (!ClaimedRequestActivity.getToDate(clickListener.activity).getText().toString().isEmpty()) {
            ClaimedRequestActivity.runClaimReport(clickListener.activity, ClaimedRequestActivity.getFromDate(clickListener.activity).getText().toString(), ClaimedRequestActivity.getToDate(clickListener.activity).getText().toString());
        }
    }
}
