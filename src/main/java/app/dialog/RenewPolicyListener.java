/*
 * Opens RenewPolicyActivity from the main screen through ActivityHelper when clicked, without
 * touching the drawer.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.RenewPolicyActivity;
import app.common.util.navigation.ActivityHelper;

public class RenewPolicyListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public RenewPolicyListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, RenewPolicyActivity.class);
    }
}
