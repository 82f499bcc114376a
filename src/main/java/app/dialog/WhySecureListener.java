/*
 * Opens WhySecureDeviceActivity from the main screen through ActivityHelper when clicked, leaving
 * the drawer untouched.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.WhySecureDeviceActivity;
import app.common.util.navigation.ActivityHelper;

public class WhySecureListener implements android.view.View.OnClickListener {
    public final MainActivity activity;

    public WhySecureListener(MainActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, WhySecureDeviceActivity.class);
    }
}
