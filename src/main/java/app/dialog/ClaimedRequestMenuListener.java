package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import app.common.util.navigation.ActivityHelper;

/**
 * Same action as ClaimedRequestListener; the drawer is not closed.
 */
public class ClaimedRequestMenuListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public ClaimedRequestMenuListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, ClaimedRequestActivity.class);
    }
}
