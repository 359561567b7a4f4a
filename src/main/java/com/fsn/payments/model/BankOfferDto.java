package com.fsn.payments.model;

/**
 * A bank offer the cart carries: its key and message.
 */
public class BankOfferDto {

    private String offerKey;

    private String offerMessage;

    public String getOfferKey() {
        return offerKey;
    }

    public String getOfferMessage() {
        return offerMessage;
    }
}
