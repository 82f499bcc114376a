/*
 * Handles a tap on the premium tab of the policies screen. It styles that tab as selected and the
 * normal tab as unselected. If the connectivity check passes, it calls runPremiumPolicyReport with
 * both date arguments empty, whereas the normal tab and the date pickers call runPolicyReport.
 */
package app.reports.listeners;

import android.view.View;

import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.securedevice.R;

import app.dialog.ConnectionUtils;

public class MyPoliciesSecondTabListener implements View.OnClickListener {
    public final MyPoliciesActivity activity;

    public MyPoliciesSecondTabListener(MyPoliciesActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        MyPoliciesActivity.getPremiumTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.button_bg));
        MyPoliciesActivity.getPremiumTab(activity).setTextColor(activity.getResources().getColor(R.color.white));

        MyPoliciesActivity.getNormalTab(activity).setBackground(activity.getResources().getDrawable(R.drawable.rectangle_bg));
        MyPoliciesActivity.getNormalTab(activity).setTextColor(activity.getResources().getColor(R.color.colorPrimary));

        if (!ConnectionUtils.isNetworkConnected(activity))
            ConnectionUtils.showPoorConnectionDialog(activity);
        else
            MyPoliciesActivity.runPremiumPolicyReport(activity, "", "");
    }
}
