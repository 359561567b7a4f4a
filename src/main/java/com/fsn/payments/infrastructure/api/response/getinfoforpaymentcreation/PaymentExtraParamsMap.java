/*
 * Groups the payment settings into one object whose getters hand back the nested parts: two string
 * maps keyed by payment-method key, the card-offer messages, a list of UPI apps, the UPI polling
 * times and the wallet offer. No member has a setter, so every field is set only by reflection, as
 * a JSON parser does. A field that is never set reads null, or false for the flag.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

import java.util.ArrayList;

/**
 * The payment settings: card-hash salt, EMI, method names and icons, offer messages, UPI apps and polling, wallet offers.
 */
public class PaymentExtraParamsMap {

    private String cardHashSalt;

    private Emi emi;

    private PaymentMethodIcons paymentMethodIcons;

    private PaymentMethodNames paymentMethodNames;

    private PaymentOfferMessages paymentoffermessages;

    /**
     * An ArrayList, so the UPI apps keep the order they were given in.
     */
    private ArrayList<UpiMapping> upiMapping;

    private UpiParams upiParams;

    private WalletOffers walletOffers;

    /**
     * Primitive, so a missing value reads as false rather than null.
     */
    private boolean upiIntentFlowEnabled;

    public String getCardHashSalt() {
        return cardHashSalt;
    }

    public Emi getEmi() {
        return emi;
    }

    public PaymentMethodIcons getPaymentMethodIcons() {
        return paymentMethodIcons;
    }

    public PaymentMethodNames getPaymentMethodNames() {
        return paymentMethodNames;
    }

    public PaymentOfferMessages getPaymentoffermessages() {
        return paymentoffermessages;
    }

    public ArrayList<UpiMapping> getUpiMapping() {
        return upiMapping;
    }

    public UpiParams getUpiParams() {
        return upiParams;
    }

    public WalletOffers getWalletOffers() {
        return walletOffers;
    }

    public boolean isUpiIntentFlowEnabled() {
        return upiIntentFlowEnabled;
    }


    /** How often (seconds) a UPI request's status is polled, and when it expires. */
    public static class UpiParams {

        private long pollingTime;
        private long expiryTime;

        public long getPollingTime() {
            return pollingTime;
        }

        public long getExpiryTime() {
            return expiryTime;
        }
    }

    public static class WalletOffers {

        private Paytm paytm;

        public Paytm getPaytm() {
            return paytm;
        }
    }
}
