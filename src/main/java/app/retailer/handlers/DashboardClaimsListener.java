/*
 * Starts ClaimedRequestActivity from the retailer dashboard through ActivityHelper when its view
 * is clicked. The drawer is not closed, as with the add-bank, earnings and why-secure listeners.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardClaimsListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardClaimsListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ClaimedRequestActivity.class);
    }
}
