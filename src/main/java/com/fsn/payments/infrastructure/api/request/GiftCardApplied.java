package com.fsn.payments.infrastructure.api.request;

/**
 * A gift card applied to an order: its number, pin and amount.
 */
public class GiftCardApplied {

    private String giftCardNumber;

    private String giftCardPin;

    private double giftCardAmount;

    public GiftCardApplied(String giftCardNumber, String giftCardPin, double giftCardAmount) {
        this.giftCardNumber = giftCardNumber;
        this.giftCardPin = giftCardPin;
        this.giftCardAmount = giftCardAmount;
    }
}
