/*
 * Advances the welcome slides. offsetPage returns the index one past the current page, and while
 * that index is inside the slide array the pager moves to it.
 */
package app.dialog;

import com.example.securedevice.activities.WelcomeScreenActivity;
import com.securedevice.app.PrefManager;

public class WelcomeNextListener implements android.view.View.OnClickListener {
    public final WelcomeScreenActivity activity;

    public WelcomeNextListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        int nextPage = WelcomeScreenActivity.offsetPage(activity, 1);
        // Past the last slide, for example index 3 with 3 slides, the welcome_first flag is stored
        // as "1" before the splash screen opens.
        if (nextPage < WelcomeScreenActivity.getSlideLayouts(activity).length) {
            WelcomeScreenActivity.getViewPager(activity).setCurrentItem(nextPage);
        } else {
            PrefManager.putString(activity, "welcome_first", "1");
            WelcomeScreenActivity.openSplashScreen(activity);
        }
    }
}
