package com.fsn.payments.infrastructure.api.request;

/**
 * Asks to add an amount to the wallet.
 */
public class PaytmAddMoneyRequest {

    private double amount;

    public PaytmAddMoneyRequest(double amount) {
        this.amount = amount;
    }
}
