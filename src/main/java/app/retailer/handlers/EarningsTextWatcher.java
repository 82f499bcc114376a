/*
 * Reloads the earnings report as the watched text changes, using the current from and to date
 * fields and the text of the activity's mobile input.
 */
package app.retailer.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;

public class EarningsTextWatcher implements TextWatcher {
    public final EarningsActivity activity;

    public EarningsTextWatcher(EarningsActivity earningsActivity) {
        activity = earningsActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The connection check runs on every change, so when offline the dialog appears for each
        // keystroke, whatever the length.
        if (!ConnectionUtils.isNetworkConnected(activity))//check no connection
        {
            ConnectionUtils.showPoorConnectionDialog(activity);//show no connection dialog
        } else {
            // Only a length of exactly 10 triggers a load; reaching 10 characters loads once, and
            // going to 9 or 11 does not.
            if (s.toString().length() == 10)
                EarningsActivity.loadEarnings(activity, EarningsActivity.getFromDateInput(activity).getText().toString(), EarningsActivity.getToDateInput(activity).getText().toString(), EarningsActivity.getMobileInput(activity).getText().toString());//load earnings report
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
