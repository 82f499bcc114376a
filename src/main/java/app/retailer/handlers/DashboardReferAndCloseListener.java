/*
 * Opens ReferProtectionPlanActivity and then closes the dashboard's drawer. DashboardReferListener
 * starts the same screen without closing the drawer.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardReferAndCloseListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardReferAndCloseListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ReferProtectionPlanActivity.class);
        // closeDrawer follows the launch so the drawer is shut when the user returns.
        activity.closeDrawer();
    }
}
