/*
 * Starts a payment of the fixed amount 100.00 through PaymentSubmissionActivity.startPayment each
 * time it is clicked.
 */
package app.dialog;

import com.example.securedevice.activities.PaymentSubmissionActivity;

public class PaymentStartListener implements android.view.View.OnClickListener {
    public final PaymentSubmissionActivity activity;

    public PaymentStartListener(PaymentSubmissionActivity activity) {
        this.activity = activity;
    }

     @Override
    public void onClick(android.view.View buttonView) {
        PaymentSubmissionActivity.startPayment(activity, 100.00f);
    }
}
