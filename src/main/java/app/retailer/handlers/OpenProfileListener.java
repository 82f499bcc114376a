/*
 * Starts ProfileActivity from the retailer dashboard through ActivityHelper. Unlike the policy and
 * notification listeners, it does not call closeDrawer.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * opens the profile screen
 */
public class OpenProfileListener implements View.OnClickListener {
    public final RetailerDashboardActivity dashboard;

    public OpenProfileListener(RetailerDashboardActivity dashboardActivity) {
        dashboard = dashboardActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, ProfileActivity.class);
    }
}
