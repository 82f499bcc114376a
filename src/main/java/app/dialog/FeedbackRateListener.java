/*
 * Click listener that calls FeedbackActivity's static openRateUsPage with the activity captured at
 * construction. The clicked view is ignored.
 */
package app.dialog;

import com.example.securedevice.activities.FeedbackActivity;

/**
 * Opens the rate page through the activity's own helper.
 */
public class FeedbackRateListener implements android.view.View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackRateListener(FeedbackActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        FeedbackActivity.openRateUsPage(activity);
    }
}
