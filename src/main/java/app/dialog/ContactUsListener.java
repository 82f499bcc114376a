/*
 * Opens ContactUsActivity from the claim request tracking screen through ActivityHelper when
 * clicked. This listener does not finish the tracking screen.
 */
package app.dialog;

import com.example.securedevice.activities.ClaimRequestTrackingActivity;
import com.example.securedevice.activities.ContactUsActivity;
import app.common.util.navigation.ActivityHelper;

public class ContactUsListener implements android.view.View.OnClickListener {
    public final ClaimRequestTrackingActivity activity;

    public ContactUsListener(ClaimRequestTrackingActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, ContactUsActivity.class);
    }
}
