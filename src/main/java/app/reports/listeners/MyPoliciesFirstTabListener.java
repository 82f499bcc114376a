/*
 * Handles a tap on the normal tab of the policies screen. It styles that tab as selected and the
 * premium tab as unselected, then calls runPolicyReport with both date arguments empty if the
 * connectivity check passes.
 */
package app.reports.listeners;

import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.securedevice.R;

import app.dialog.ConnectionUtils;

public class MyPoliciesFirstTabListener implements View.OnClickListener {
    public final MyPoliciesActivity activity;

    public MyPoliciesFirstTabListener(MyPoliciesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        MyPoliciesActivity.getNormalTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.button_bg));
        MyPoliciesActivity.getNormalTab(activity).setTextColor(activity.getResources().getColor(R.color.white));

        MyPoliciesActivity.getPremiumTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.rectangle_bg));
        MyPoliciesActivity.getPremiumTab(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        // Without a connection only the poor-connection dialog is shown, although the tab styling
        // has already switched.
        if (!ConnectionUtils.isNetworkConnected(activity))
            ConnectionUtils.showPoorConnectionDialog(activity);
        else
            MyPoliciesActivity.runPolicyReport(activity, "", "");
    }
}
