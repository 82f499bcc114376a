/*
 * Opens RenewPolicyActivity through ActivityHelper and then closes the main screen's drawer. Both
 * steps happen within the same click.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.RenewPolicyActivity;
import app.common.util.navigation.ActivityHelper;

public class RenewPolicyCloseListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public RenewPolicyCloseListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, RenewPolicyActivity.class);
        activity.closeDrawer();
    }
}
