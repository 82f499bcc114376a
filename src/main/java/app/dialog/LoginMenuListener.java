/*
 * Drawer entry that starts LoginActivity and finishes the main screen, so back from login does not
 * return to it. The drawer is closed last.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.ralmeto.activities.LoginActivity;
import app.common.util.navigation.ActivityHelper;

public class LoginMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public LoginMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, LoginActivity.class);
        activity.finish();
        activity.closeDrawer();
    }
}
