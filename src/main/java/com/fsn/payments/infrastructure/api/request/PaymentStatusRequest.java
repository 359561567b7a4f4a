package com.fsn.payments.infrastructure.api.request;

/**
 * Asks for the payment status of an order (with the credit OTP when there is one).
 */
public class PaymentStatusRequest {

    private String orderId;

    private String nykaaCreditVerifyOtp;

    public PaymentStatusRequest(String orderId) {
        this.orderId = orderId;
    }

    public void setNykaaCreditVerifyOtp(String nykaaCreditVerifyOtp) {
        this.nykaaCreditVerifyOtp = nykaaCreditVerifyOtp;
    }
}
