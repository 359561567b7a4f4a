package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * The messages shown when a card offer applies or not, for credit and debit cards.
 */
public class PaymentOfferMessages {

    private String ccSuccess;

    private String ccFailure;

    private String dcSuccess;

    private String dcFailure;

    public String getCcSuccess() {
        return ccSuccess;
    }

    public String getCcFailure() {
        return ccFailure;
    }

    public String getDcSuccess() {
        return dcSuccess;
    }

    public String getDcFailure() {
        return dcFailure;
    }
}
