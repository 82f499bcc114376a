/*
 * Opens ProfileActivity from the dashboard's drawer through ActivityHelper and then closes the
 * drawer.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.profile_pack.activities.ProfileActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardProfileListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardProfileListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, ProfileActivity.class);//open profile activity
        // Closing after the launch request leaves the drawer shut when the user comes back from
        // the profile.
        activity.closeDrawer();
    }
}
