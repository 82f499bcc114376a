// Stand-in for com.razorpay.Checkout of the Razorpay checkout SDK (not in the build). No payment
// can be made through it: open answers that the payment was not made, through the activity's
// payment-error callback posted on the main looper. Only a test may make the next checkout answer
// paid, with answerNextCheckoutPaid; nothing in the app calls that.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    /** Error code of a checkout the user left without paying (the SDK's PAYMENT_CANCELED). */
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaidPaymentId;

    /**
     * This does nothing here, unlike the SDK, which loads the checkout ahead of time.
     */
    public static void preload(Context context) {
    }

    /**
     * The image is ignored here, while the SDK shows it on the checkout form.
     */
    public void setImage(int imageResId) {
    }

    /**
     * Answers on the main looper: unpaid (PAYMENT_CANCELED) unless a test set the next checkout
     * paid, in which case the success callback gets that payment id.
     */
    public void open(final Activity activity, JSONObject options) {
        final String paymentId = takeNextPaidPaymentId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    if (activity instanceof PaymentResultWithDataListener) {
                        ((PaymentResultWithDataListener) activity).onPaymentSuccess(paymentId, new PaymentData(paymentId));
                    } else if (activity instanceof PaymentResultListener) {
                        ((PaymentResultListener) activity).onPaymentSuccess(paymentId);
                    }
                } else {
                    String response = "Payment not made";
                    if (activity instanceof PaymentResultWithDataListener) {
                        ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED, response, new PaymentData(null));
                    } else if (activity instanceof PaymentResultListener) {
                        ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, response);
                    }
                }
            }
        });
    }

    /**
     * For tests only: the next call of open answers paid with paymentId, once.
     */
    public static synchronized void answerNextCheckoutPaid(String paymentId) {
        nextPaidPaymentId = paymentId;
    }

    private static synchronized String takeNextPaidPaymentId() {
        String paymentId = nextPaidPaymentId;
        nextPaidPaymentId = null;
        return paymentId;
    }
}
