/*
 * Starts ReferProtectionPlanActivity from the dashboard through ActivityHelper and leaves the
 * drawer as it is. DashboardReferAndCloseListener does the same launch but also closes the drawer.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardReferListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardReferListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ReferProtectionPlanActivity.class);
    }
}
