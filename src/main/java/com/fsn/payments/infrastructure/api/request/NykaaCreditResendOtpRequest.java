package com.fsn.payments.infrastructure.api.request;

/**
 * Asks for the credit payment's OTP again.
 */
public class NykaaCreditResendOtpRequest {

    private String paymentId;

    public NykaaCreditResendOtpRequest(String paymentId) {
        this.paymentId = paymentId;
    }
}
