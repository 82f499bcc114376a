// Stand-in for com.razorpay.PaymentData of the Razorpay checkout SDK (not in the build). Only the
// payment id the app reads; it is null when no payment was made.
package com.razorpay;

public class PaymentData {
    private final String paymentId;

    PaymentData(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
