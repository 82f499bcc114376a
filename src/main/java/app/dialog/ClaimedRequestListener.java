/*
 * Opens ClaimedRequestActivity from the main screen through ActivityHelper when clicked. Unlike
 * the drawer entries in this package, it does not close the drawer.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import app.common.util.navigation.ActivityHelper;

public class ClaimedRequestListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ClaimedRequestListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, ClaimedRequestActivity.class);
    }
}
