package com.fsn.payments.infrastructure.api.response.order;

/**
 * The gateway order of a payment and its amount.
 */
public class RazorPayPaymentRequestDTO {

    private String amount;

    private String razorPayOrderId;

    public String getAmount() {
        return amount;
    }

    public String getRazorPayOrderId() {
        return razorPayOrderId;
    }
}
