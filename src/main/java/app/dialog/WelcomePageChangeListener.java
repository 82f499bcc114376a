/*
 * Keeps the welcome screen's dots, next-button label and skip-button visibility in step with the
 * page the ViewPager selects. The scroll callbacks do nothing.
 */
package app.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.securedevice.activities.WelcomeScreenActivity;
import com.securedevice.R;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final WelcomeScreenActivity activity;

    public WelcomePageChangeListener(WelcomeScreenActivity activity) {
        this.activity = activity;
    }

     /**
      * Intentionally empty; only onPageSelected reacts.
      */
     @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

     @Override
    public void onPageSelected(int position) {
        // The dots update on every selection, before the button check. With 3 slides, position 2
        // is the last one and shows start, while positions 0 and 1 show next.
        WelcomeScreenActivity.updateDots(activity, position);
        // On the last slide the next button becomes "start" and the skip button is hidden
        if (position == WelcomeScreenActivity.getSlideLayouts(activity).length - 1) {
            WelcomeScreenActivity.getNextButton(activity).setText(activity.getString(R.string.start));
            WelcomeScreenActivity.getSkipButton(activity).setVisibility(View.GONE);
        } else {
            // This branch restores the next label and the skip button, so swiping back from the
            // last slide undoes the change.
            WelcomeScreenActivity.getNextButton(activity).setText(activity.getString(R.string.next));
            WelcomeScreenActivity.getSkipButton(activity).setVisibility(View.VISIBLE);
        }
    }

     /**
      * Intentionally empty; only onPageSelected reacts.
      */
     @Override
    public void onPageScrollStateChanged(int state) {

    }
}
