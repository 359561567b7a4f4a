/*
 * Maps the payment method keys used by the server to enum constants, each with a string resource
 * for its title and a drawable for its icon. parsePaymentMethodKey goes through values() in
 * declaration order and returns the first constant whose key matches without regard to case, or
 * null if none matches.
 */
package com.fsn.payments.enums;

import com.fsn.payments.DrawableResources;
import com.fsn.payments.PaymentStringIds;

/**
 * The payment methods the server names by key, each with its title and icon.
 */
public enum PaymentMethods {
    /**
     * Some methods share a title and icon: both card types show the cards entry, and both UPI
     * variants show UPI. Their keys must still stay distinct, because parsing returns the first
     * match.
     */
    CARD_CC("cc", PaymentStringIds.payment_method_cards, DrawableResources.ic_credit_card),
    CARD_DC("dc", PaymentStringIds.payment_method_cards, DrawableResources.ic_credit_card),
    NET_BANKING("nb", PaymentStringIds.payment_method_netbanking, DrawableResources.ic_netbanking),
    CASH_ON_DELIVERY("cod", PaymentStringIds.payment_method_cash_on_delivery, DrawableResources.ic_cash_on_delivery),
    WALLETS("wallets", PaymentStringIds.payment_method_mobile_wallets, DrawableResources.ic_mobile_wallet),
    /**
     * The wallet keys are matched whole, not by prefix, so "wallet", "wallets" and the longer
     * wallet keys each resolve to their own constant.
     */
    WALLET("wallet", PaymentStringIds.payment_method_wallet, DrawableResources.ic_nykaa_wallet),
    OLA_POSTPAID("ola_postpaid", PaymentStringIds.payment_method_ola_money, DrawableResources.ic_ola_postpaid),
    UPI("upi", PaymentStringIds.payment_method_upi, DrawableResources.ic_upi),
    UPI_INTENT("upi_intent", PaymentStringIds.payment_method_upi, DrawableResources.ic_upi),
    CREDIT("credit", PaymentStringIds.payment_method_nykaa_credit, DrawableResources.ic_nykaa_credit_activate_now),
    PREPAID("prepaid", PaymentStringIds.payment_method_prepaid, DrawableResources.ic_credit_card),
    WALLET_CASH("nykaa_wallet_cash", PaymentStringIds.payment_method_wallet_cash, DrawableResources.ic_nykaa_wallet),
    EMI("emi", PaymentStringIds.payment_method_emi, DrawableResources.ic_emi),
    GIFT_CARD("gift", PaymentStringIds.payment_method_gift_card, DrawableResources.ic_gift_card),
    PAYTM_AUTO_DEBIT("paytm_auto_debit", PaymentStringIds.payment_method_paytm, DrawableResources.ic_paytm_wallet),
    NYKAA_WALLET("nykaa_wallet", PaymentStringIds.payment_method_nykaa_wallet, DrawableResources.ic_nykaa_wallet);

    private final String paymentMethodKey;
    private final int paymentMethodTitle;
    private final int paymentMethodIcon;

    PaymentMethods(String paymentMethodKey, int paymentMethodTitle, int paymentMethodIcon) {
        this.paymentMethodKey = paymentMethodKey;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentMethodIcon = paymentMethodIcon;
    }

    public String getPaymentMethodKey() {
        return paymentMethodKey;
    }

    public int getPaymentMethodTitle() {
        return paymentMethodTitle;
    }

    public int getPaymentMethodIcon() {
        return paymentMethodIcon;
    }

    /** The method of a key (any case), or null for a key no method has. */
    public static PaymentMethods parsePaymentMethodKey(String key) {
        for (PaymentMethods method : values()) {
            // equalsIgnoreCase returns false for a null key, so null gives null. "CC" and "cc"
            // both give CARD_CC, and callers must handle null.
            if (method.paymentMethodKey.equalsIgnoreCase(key)) {
                return method;
            }
        }
        return null;
    }
}
