/*
 * Opens a themed date picker for the claim screen's from-date field, seeded with the activity's
 * stored year, month and day. ClaimedRequestFromDateListener handles the picked date and is given
 * this listener so it can reach the activity.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.securedevice.R;

public class ClaimedRequestFromDateClickListener implements View.OnClickListener {
    public final ClaimedRequestActivity activity;

    public ClaimedRequestFromDateClickListener(ClaimedRequestActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        // DatePickerDialog expects the month in 0–11, so getMonth must supply that range.
        new DatePickerDialog(
                new ContextThemeWrapper(activity, R.style.DialogTheme),
                new ClaimedRequestFromDateListener(this),
                ClaimedRequestActivity.getYear(activity),
                ClaimedRequestActivity.getMonth(activity),
                ClaimedRequestActivity.getDay(activity)
        ).show();
    }
}
