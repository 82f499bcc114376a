/*
 * Opens InsuranceFormActivity from the device details screen through ActivityHelper when clicked.
 * This listener does not finish the details screen.
 */
package app.dialog;

import com.example.securedevice.activities.GetDeviceDetailsActivity;
import com.example.securedevice.activities.InsuranceFormActivity;
import app.common.util.navigation.ActivityHelper;

public class InsuranceFormListener implements android.view.View.OnClickListener {
    public final GetDeviceDetailsActivity activity;

    public InsuranceFormListener(GetDeviceDetailsActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, InsuranceFormActivity.class);
    }
}
