/*
 * Drawer entry that opens NotificationActivity through ActivityHelper and then closes the main
 * screen's drawer. Both steps happen within the same click.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.NotificationActivity;
import app.common.util.navigation.ActivityHelper;

public class NotificationListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public NotificationListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, NotificationActivity.class);
        activity.closeDrawer();
    }
}
