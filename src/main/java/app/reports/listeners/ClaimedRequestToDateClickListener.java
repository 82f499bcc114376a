/*
 * Opens the themed date picker for the claim screen's to-date field, seeded from the activity's
 * year, month and day, with ClaimedRequestToDateListener receiving the choice.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.securedevice.R;

import java.util.Date;

public class ClaimedRequestToDateClickListener implements View.OnClickListener {
    public final ClaimedRequestActivity activity;

    public ClaimedRequestToDateClickListener(ClaimedRequestActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(activity, R.style.DialogTheme),
                new ClaimedRequestToDateListener(this),
                ClaimedRequestActivity.getYear(activity),
                ClaimedRequestActivity.getMonth(activity),
                ClaimedRequestActivity.getDay(activity)
        );
        datePickerDialog.show();
        // Caps the picker at the current time so no future day can be chosen; the cap is set after
        // show(), on the picker that is already open.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }
}
