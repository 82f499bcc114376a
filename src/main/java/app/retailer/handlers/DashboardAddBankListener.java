/*
 * Opens AddBankDetailsActivity from the retailer dashboard through ActivityHelper. Unlike the
 * profile, feedback and contact listeners, it leaves the drawer alone and only starts the new
 * screen.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.profile_pack.activities.AddBankDetailsActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

import app.common.util.navigation.ActivityHelper;

public class DashboardAddBankListener implements View.OnClickListener {
    public final RetailerDashboardActivity activity;

    public DashboardAddBankListener(RetailerDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(activity, AddBankDetailsActivity.class);
    }
}
