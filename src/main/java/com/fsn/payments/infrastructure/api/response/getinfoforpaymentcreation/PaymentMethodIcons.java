package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * Icon URLs of the payment methods, by method key.
 */
public class PaymentMethodIcons extends java.util.HashMap<String, String> {

    public String getPaymentMethodIcon(PaymentMethodIcons icons, String paymentMethodKey) {
        return icons != null ? icons.get(paymentMethodKey) : null;
    }
}
