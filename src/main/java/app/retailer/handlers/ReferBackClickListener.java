/*
 * Makes a view on ReferProtectionPlanActivity act like the Back key by calling the activity's
 * onBackPressed, so the same back handling applies to both.
 */
package app.retailer.handlers;

import android.view.View;

import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;

public class ReferBackClickListener implements View.OnClickListener {
    public final ReferProtectionPlanActivity activity;

    public ReferBackClickListener(ReferProtectionPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
