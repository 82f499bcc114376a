/*
 * Opens a themed date picker for the policies screen's from-date field, seeded with the activity's
 * year, month and day. MyPoliciesFromDateListener handles the pick and gets this listener so it
 * can reach the activity.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.securedevice.R;

public class MyPoliciesFromDateClickListener implements View.OnClickListener {
    public final MyPoliciesActivity activity;

    public MyPoliciesFromDateClickListener(MyPoliciesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        new DatePickerDialog(
                new ContextThemeWrapper(activity, R.style.DialogTheme),
                new MyPoliciesFromDateListener(this),
                MyPoliciesActivity.getYear(activity),
                MyPoliciesActivity.getMonth(activity),
                MyPoliciesActivity.getDay(activity)
        ).show();
    }
}
