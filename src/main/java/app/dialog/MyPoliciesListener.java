/*
 * Drawer entry that opens MyPoliciesActivity through ActivityHelper and then closes the main
 * screen's drawer. Both steps happen within the same click.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import app.common.util.navigation.ActivityHelper;

public class MyPoliciesListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public MyPoliciesListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, MyPoliciesActivity.class);
        activity.closeDrawer();
    }
}
