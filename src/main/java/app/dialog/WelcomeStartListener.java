/*
 * Skips the remaining welcome slides. It stores "1" under welcome_first and opens the splash
 * screen directly, the same final step WelcomeNextListener takes after the last slide.
 */
package app.dialog;

import com.example.securedevice.activities.WelcomeScreenActivity;
import com.securedevice.app.PrefManager;

public class WelcomeStartListener implements android.view.View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public WelcomeStartListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        PrefManager.putString(activity, "welcome_first", "1");
        WelcomeScreenActivity.openSplashScreen(activity);
    }
}
