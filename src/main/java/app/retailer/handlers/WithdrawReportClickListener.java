/*
 * Starts WithdrawReportActivity from the retailer dashboard through ActivityHelper, with no drawer
 * handling.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.example.securedevice.retailer_pack.activities.WithdrawReportActivity;

import app.common.util.navigation.ActivityHelper;

/**
 * withdraw report activity
 */
public class WithdrawReportClickListener implements View.OnClickListener {
    public final RetailerDashboardActivity dashboard;

    public WithdrawReportClickListener(RetailerDashboardActivity dashboardActivity) {
        dashboard = dashboardActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(dashboard, WithdrawReportActivity.class);//open withdraw report activity
    }
}
