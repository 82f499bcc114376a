/*
 * Makes a click on the feedback screen's back control act like the system back key by calling
 * onBackPressed.
 */
package app.dialog;

import com.example.securedevice.activities.FeedbackActivity;

public class FeedbackBackListener implements android.view.View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        activity.onBackPressed();
    }
}
