/*
 * Opens FeedbackActivity from the dashboard's drawer through ActivityHelper.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardFeedbackListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardFeedbackListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, FeedbackActivity.class);
        // The drawer is closed after the launch call, so it is shut when the user returns from the
        // feedback screen.
        activity.closeDrawer();
    }
}
