/*
 * Opens WhySecureDeviceActivity from the retailer dashboard through ActivityHelper. It leaves the
 * drawer as it is, like the add-bank, claims and earnings listeners.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.activities.WhySecureDeviceActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardWhySecureListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardWhySecureListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, WhySecureDeviceActivity.class);
    }
}
