package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * Titles of the payment methods, by method key.
 */
public class PaymentMethodNames extends java.util.HashMap<String, String> {

    public String getPaymentMethodTitle(PaymentMethodNames names, String paymentMethodKey) {
        return names != null ? names.get(paymentMethodKey) : null;
    }
}
