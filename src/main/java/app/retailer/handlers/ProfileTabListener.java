package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * Same action as ProfileRefreshListener. The drawer is closed after the profile screen is
 * requested.
 */
public class ProfileTabListener implements View.OnClickListener {
    public final RetailerDashboardActivity dashboard;

    public ProfileTabListener(RetailerDashboardActivity dashboard1) {
        dashboard = dashboard1;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, ProfileActivity.class);//open profile activity
        dashboard.closeDrawer();
    }
}
