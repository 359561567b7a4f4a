package com.fsn.payments.infrastructure.api.request;

/**
 * Asks the credit partner for a payment.
 */
public class NykaaCreditPartnerRequest {

    private String paymentId;

    public NykaaCreditPartnerRequest(String paymentId) {
        this.paymentId = paymentId;
    }
}
