/*
 * Reloads the withdraw report as the watched text changes, using the current from and to date
 * fields and the text of the activity's mobile input.
 */
package app.retailer.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

public class WithdrawTextWatcher implements TextWatcher {
    public final WithdrawReportActivity activity;

    public WithdrawTextWatcher(WithdrawReportActivity withdrawReportActivity) {
        activity = withdrawReportActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The check runs on every change, so when offline the poor-connection dialog is shown for
        // each keystroke.
        if (!ConnectionUtils.isNetworkConnected(activity))//check no connection
        {
            ConnectionUtils.showPoorConnectionDialog(activity);//show no connection dialog
        } else {
            // A load happens only when the text is exactly 10 characters long; typing the tenth
            // character loads once, and a ninth or eleventh does not.
            if (s.toString().length() == 10)
                WithdrawReportActivity.loadWithdrawReport(activity, WithdrawReportActivity.getFromDateField(activity).getText().toString(), WithdrawReportActivity.getToDateField(activity).getText().toString(), WithdrawReportActivity.getMobileInput(activity).getText().toString());//load withdraw report
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
