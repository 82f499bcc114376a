/*
 * Runnable that sets the dashboard's public backPressedOnce field back to false. It writes the
 * field directly, so the field must stay visible from this package.
 */
package app.retailer.handlers;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

public class DashboardResetFlagTask implements Runnable {
    public final RetailerDashboardActivity activity;

    public DashboardResetFlagTask(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
