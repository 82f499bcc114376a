/*
 * Handles the date picked for the policies screen's to-date field. The from field must already
 * hold a date. The to field is then filled and, if the connectivity check passes, a policy report
 * runs over the texts of both fields.
 */
package app.reports.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;

import app.dialog.ConnectionUtils;

public class MyPoliciesToDateListener implements DatePickerDialog.OnDateSetListener {
    public final MyPoliciesToDateClickListener clickListener;

    public MyPoliciesToDateListener(MyPoliciesToDateClickListener clickListener) {this.clickListener = clickListener;}

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // This is checked before the network, so an empty from field is flagged even when offline,
        // and the picked date is dropped without touching the to field.
        if (MyPoliciesActivity.getFromDate(clickListener.activity).getText().toString().isEmpty()) {
            MyPoliciesActivity.getFromDate(clickListener.activity).setError("Select from date first");
            MyPoliciesActivity.getFromDate(clickListener.activity).requestFocus();
        } else {
            // The field is written before the connectivity check, so the chosen to-date stays in
            // it even when no request is made.
            MyPoliciesActivity.getToDate(clickListener.activity).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);

            if (!ConnectionUtils.isNetworkConnected(clickListener.activity))
                ConnectionUtils.showPoorConnectionDialog(clickListener.activity);
            else
                MyPoliciesActivity.runPolicyReport(clickListener.activity, MyPoliciesActivity.getFromDate(clickListener.activity).getText().toString()
                        , MyPoliciesActivity.getToDate(clickListener.activity).getText().toString());
        }
    }
}
