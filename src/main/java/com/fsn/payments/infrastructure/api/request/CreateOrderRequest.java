/*
 * Collects the fields of an order to create and is posted as the @Body of the order endpoints in
 * PaymentApiService. It has setters only, so nothing in this code reads the fields back; they
 * leave the app through the body converter. Fields never set keep their defaults: null for objects
 * and 0.0 for walletAmount.
 */
package com.fsn.payments.infrastructure.api.request;

/**
 * The order to create: amount, payment mode and gateway, the payment's details, offer, wallet and gift-card parts.
 */
public class CreateOrderRequest {

    /**
     * amount is text while walletAmount is a double; they are set separately, and nothing here
     * ties one to the other.
     */
    private String amount;

    private String mode;

    private String paymentGateway;

    private String paymentInfo;

    private String customerVpa;

    private String customerType;

    /**
     * A primitive double cannot be null, so an unset wallet amount is sent as 0.0, the same as a
     * real zero.
     */
    private double walletAmount;

    private String offerKey;

    private String cardHash;

    private String mobileNo;

    private String giftCardType;

    private String savedPayment;

    /**
     * Stays null unless setGiftCardApplied is called.
     */
    private GiftCardApplied giftCardApplied;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void setCustomerVpa(String customerVpa) {
        this.customerVpa = customerVpa;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setCardHash(String cardHash) {
        this.cardHash = cardHash;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setGiftCardType(String giftCardType) {
        this.giftCardType = giftCardType;
    }

    public void setSavedPayment(String savedPayment) {
        this.savedPayment = savedPayment;
    }

    public void setGiftCardApplied(GiftCardApplied giftCardApplied) {
        this.giftCardApplied = giftCardApplied;
    }
}
