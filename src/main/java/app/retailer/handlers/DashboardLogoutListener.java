/*
 * Logs the retailer out: the stored token is blanked, LoginActivity is started and the dashboard
 * is finished.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.ralmeto.activities.LoginActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import com.securedevice.app.PrefManager;
import app.common.util.navigation.ActivityHelper;

public class DashboardLogoutListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardLogoutListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clear the stored token before returning to the login screen
        PrefManager.putString(activity, "token", "");
        ActivityHelper.startActivity(activity, LoginActivity.class);
        // Finishing the dashboard removes it, so Back from the login screen does not lead to it.
        // The drawer is closed last, on the finishing activity.
        activity.finish();
        activity.closeDrawer();
    }
}
