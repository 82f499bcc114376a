// Stand-in for com.razorpay.PaymentResultWithDataListener of the Razorpay checkout SDK (not in the
// build).
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
