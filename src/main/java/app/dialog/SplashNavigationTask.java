/*
 * Runnable that moves from the splash screen to WelcomeToggleActivity and finishes the splash
 * screen, so back does not return to it.
 */
package app.dialog;

import com.example.securedevice.activities.SplashScreenActivity;
import com.example.securedevice.activities.WelcomeToggleActivity;
import app.common.util.navigation.ActivityHelper;

public class SplashNavigationTask implements Runnable {
    public final SplashScreenActivity activity;

    public SplashNavigationTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

     @Override
    public void run() {
        ActivityHelper.startActivity(activity, WelcomeToggleActivity.class);
        activity.finish();
    }
}
