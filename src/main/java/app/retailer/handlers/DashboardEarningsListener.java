/*
 * Starts EarningsActivity from the retailer dashboard through ActivityHelper and leaves the drawer
 * untouched. EarningsActivity is the screen that EarningsResponseCallback fills with totals and
 * statements.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.EarningsActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardEarningsListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardEarningsListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, EarningsActivity.class);
    }
}
