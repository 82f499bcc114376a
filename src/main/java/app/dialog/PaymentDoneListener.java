/*
 * Leaves the payment screen once payment is done. It starts MainActivity and finishes the payment
 * screen, so back does not return to it.
 */
package app.dialog;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.activities.PaymentSubmissionActivity;
import app.common.util.navigation.ActivityHelper;

public class PaymentDoneListener implements android.view.View.OnClickListener {
    public final PaymentSubmissionActivity activity;

    public PaymentDoneListener(PaymentSubmissionActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        ActivityHelper.startActivity(activity, MainActivity.class);
        activity.finish();
    }
}
