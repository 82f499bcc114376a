/*
 * Drawer entry for the contact screen, following the same launch-then-close pattern as the
 * feedback, profile and refer-and-close listeners.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.activities.ContactUsActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * Opens ContactUsActivity, then closes the drawer.
 */
public class DashboardContactUsListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardContactUsListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ContactUsActivity.class);
        // closeDrawer runs right after the launch is requested, so the drawer is shut when the
        // user comes back to the dashboard.
        activity.closeDrawer();
    }
}
