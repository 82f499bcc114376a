/*
 * Handles a tap on the normal tab of the claimed-request screen. It styles the tapped tab as
 * selected and the premium tab as unselected, then calls runClaimReport with both date arguments
 * empty if the connectivity check passes.
 */
package app.reports.listeners;

import android.view.View;

import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.securedevice.R;

import app.dialog.ConnectionUtils;

public class ClaimedRequestFirstTabListener implements View.OnClickListener {
    public final ClaimedRequestActivity activity;

    public ClaimedRequestFirstTabListener(ClaimedRequestActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        ClaimedRequestActivity.getNormalTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.button_bg));
        ClaimedRequestActivity.getNormalTab(activity).setTextColor(activity.getResources().getColor(R.color.white));

        ClaimedRequestActivity.getPremiumTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.rectangle_bg));
        ClaimedRequestActivity.getPremiumTab(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        // Without a connection only the poor-connection dialog is shown, but the tab styling above
        // has already switched, so the tab looks selected although no request was made.
        if (!ConnectionUtils.isNetworkConnected(activity))
            ConnectionUtils.showPoorConnectionDialog(activity);
        else ClaimedRequestActivity.runClaimReport(activity, "", "");
    }
}
