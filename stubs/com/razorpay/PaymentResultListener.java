// Stand-in for com.razorpay.PaymentResultListener of the Razorpay checkout SDK (not in the build).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
