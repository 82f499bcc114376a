/*
 * Closes the dashboard's drawer on click and does nothing more. The same closeDrawer call also
 * comes last in navigating listeners such as the profile and logout ones.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

public class DashboardCloseMenuListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardCloseMenuListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeDrawer();
    }
}
