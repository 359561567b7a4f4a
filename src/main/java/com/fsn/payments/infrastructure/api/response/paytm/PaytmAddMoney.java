package com.fsn.payments.infrastructure.api.response.paytm;

/**
 * The data to add money to the wallet.
 */
public class PaytmAddMoney {

    private String paymentUrl;

    public String getPaymentUrl() {
        return paymentUrl;
    }
}
