package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * Same action as ProfileTabListener: open the profile screen, then close the dashboard drawer.
 */
public class ProfileRefreshListener implements View.OnClickListener {
    public final RetailerDashboardActivity dashboard;

    public ProfileRefreshListener(RetailerDashboardActivity dashboard1) {
        dashboard = dashboard1;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, ProfileActivity.class);//open profile activity
        dashboard.closeDrawer();
    }
}
