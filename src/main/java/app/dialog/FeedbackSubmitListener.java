package app.dialog;

import com.example.securedevice.activities.FeedbackActivity;

/**
 * Opens the rate page through the activity's own helper.
 */
public class FeedbackSubmitListener implements android.view.View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        FeedbackActivity.openRateUsPage(activity);
    }
}
