/*
 * Drawer entry that opens FeedbackActivity through ActivityHelper and then closes the main
 * screen's drawer. Both steps happen within the same click.
 */
package app.dialog;

import com.example.securedevice.activities.FeedbackActivity;
import com.example.securedevice.activities.MainActivity;
import app.common.util.navigation.ActivityHelper;

public class FeedbackMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public FeedbackMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, FeedbackActivity.class);
        activity.closeDrawer();
    }
}
