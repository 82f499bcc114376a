/*
 * Opens MyPoliciesActivity from the retailer dashboard through ActivityHelper, then calls the
 * dashboard's closeDrawer so the navigation drawer closes after the tap.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class MyPoliciesClickListener implements View.OnClickListener {

    public final RetailerDashboardActivity dashboard;

    public MyPoliciesClickListener(RetailerDashboardActivity dashboardActivity) {
        dashboard = dashboardActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, MyPoliciesActivity.class);
        dashboard.closeDrawer();
    }
}
