/*
 * Opens ViewUsersActivity from the retailer dashboard through ActivityHelper. It does not close
 * the drawer.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * view users list
 */
public class ViewUsersClickListener implements View.OnClickListener {
    public final RetailerDashboardActivity dashboard;

    public ViewUsersClickListener(RetailerDashboardActivity dashboardActivity) {
        dashboard = dashboardActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, ViewUsersActivity.class);
    }
}
