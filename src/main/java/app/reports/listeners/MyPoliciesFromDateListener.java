/*
 * Writes the picked date into the policies screen's from field. A date-filtered policy report runs
 * only once the to field also holds a date. The two text fields are the state shared with the
 * to-date flow.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;

import app.dialog.ConnectionUtils;

public class MyPoliciesFromDateListener implements DatePickerDialog.OnDateSetListener {
    public final MyPoliciesFromDateClickListener clickListener;

    public MyPoliciesFromDateListener(MyPoliciesFromDateClickListener clickListener) {this.clickListener = clickListener;}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 0 becomes 1 in the month/day/year text.
        MyPoliciesActivity.getFromDate(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
        // Clears the error that the to-date listener sets when it finds this field empty.
        MyPoliciesActivity.getFromDate(clickListener.activity).setError(null);

        if (!ConnectionUtils.isNetworkConnected(clickListener.activity))
            ConnectionUtils.showPoorConnectionDialog(clickListener.activity);
        else if (!MyPoliciesActivity.getToDate(clickListener.activity).getText().toString().isEmpty())
            MyPoliciesActivity.runPolicyReport(clickListener.activity, MyPoliciesActivity.getFromDate(clickListener.activity).getText().toString(), MyPoliciesActivity.getToDate(clickListener.activity).getText().toString());
    }
}
