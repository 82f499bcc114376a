/*
 * Opens the themed date picker for the policies screen's to-date field, seeded from the activity's
 * year, month and day, with MyPoliciesToDateListener handling the pick.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.securedevice.R;

import java.util.Date;

public class MyPoliciesToDateClickListener implements View.OnClickListener {
    public final MyPoliciesActivity activity;

    public MyPoliciesToDateClickListener(MyPoliciesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(activity, R.style.DialogTheme),
                new MyPoliciesToDateListener(this),
                MyPoliciesActivity.getYear(activity),
                MyPoliciesActivity.getMonth(activity),
                MyPoliciesActivity.getDay(activity)
        );
        datePickerDialog.show();
        // Caps the already open picker at the current time so no future day can be chosen; the cap
        // is set after show().
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
    }
}
