/*
 * Handles the date picked for the claim screen's to-date field. The connectivity check comes
 * first, and then the from field must already hold a date. Only then is the to field filled and a
 * claim report run over the texts of both fields.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;

import app.dialog.ConnectionUtils;

public class ClaimedRequestToDateListener implements DatePickerDialog.OnDateSetListener {
    public final ClaimedRequestToDateClickListener clickListener;

    public ClaimedRequestToDateListener(ClaimedRequestToDateClickListener clickListener) {this.clickListener = clickListener;}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (!ConnectionUtils.isNetworkConnected(clickListener.activity))
            ConnectionUtils.showPoorConnectionDialog(clickListener.activity);
        else if (ClaimedRequestActivity.getFromDate(clickListener.activity).getText().toString().isEmpty()) {
            // When the from field is empty, the picked date is dropped and the to field is not
            // written, so the user must pick again after choosing a from-date.
            ClaimedRequestActivity.getFromDate(clickListener.activity).setError("Select from date first");
            ClaimedRequestActivity.getFromDate(clickListener.activity).requestFocus();
        } else {
            // The month is shifted from zero-based to one-based, as in the from-date listener, so
            // both fields share the month/day/year form.
            ClaimedRequestActivity.getToDate(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            ClaimedRequestActivity.runClaimReport(clickListener.activity, ClaimedRequestActivity.getFromDate(clickListener.activity).getText().toString()
                    , ClaimedRequestActivity.getToDate(clickListener.activity).getText().toString());
        }
    }
}
