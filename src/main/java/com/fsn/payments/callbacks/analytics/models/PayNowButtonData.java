/*
 * Snapshot of the session at a Pay Now click, built by sendPayNowButtonClicked: the offer rule,
 * payment type, method key, Mixpanel label and three flags. The executor reads the method key back
 * through its getter to build the Mixpanel indicator, so setPaymentMethodKey must run before that
 * read.
 */
package com.fsn.payments.callbacks.analytics.models;

import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

public class PayNowButtonData {

	//region Variables

    private PaymentOffersRule offerRule;
    private PaymentType paymentType;

    private String paymentMethodKey;
    /**
     * Set only when the mode is upi_intent, and null for every other mode.
     */
    private String mixpanelPaymentLabel;

    /**
     * True when the session uses the wallet or when the method key is nykaa_wallet.
     */
    private boolean isAutoApplied;
    private boolean isSavedDetail;
    private boolean isWalletPayment;

	//endregion
	//region Getter Methods

    public PaymentOffersRule getOfferRule() {
        return offerRule;
    }

    public String getPaymentMethodKey() {
        return paymentMethodKey;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getMixpanelPaymentLabel() {
        return mixpanelPaymentLabel;
    }

    public boolean isSavedDetail() {
        return isSavedDetail;
    }

	//endregion
	//region Setter Methods

    public void setAutoApplied(boolean autoApplied) {
        isAutoApplied = autoApplied;
    }

    public void setOfferRule(PaymentOffersRule offerRule) {
        this.offerRule = offerRule;
    }

    public void setPaymentMethodKey(String paymentMethodKey) {
        this.paymentMethodKey = paymentMethodKey;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setWalletPayment(boolean walletPayment) {
        isWalletPayment = walletPayment;
    }

    public void setSavedDetail(boolean savedDetail) {
        isSavedDetail = savedDetail;
    }

    public void setMixpanelPaymentLabel(String mixpanelPaymentLabel) {
        this.mixpanelPaymentLabel = mixpanelPaymentLabel;
    }

	//endregion

}
