/*
 * Page-load snapshot of the payment methods screen, built by sendAllPaymentMethodsPageLoad. The
 * saved methods are the raw list the executor was given. The payment method keys are a new list
 * drawn from the full list of methods, or null when that list was null or empty.
 */
package com.fsn.payments.callbacks.analytics.models;

import java.util.List;

public class PaymentMethodsPageData {

	//region Variables

    private String footerText;
    private String pageTitle;

    private List savedMethods;
    private List paymentMethodKeys;

    /**
     * True only when the alternate-payment button title is neither null nor empty.
     */
    private boolean hasAlternatePayment;

	//endregion
	//region Setter Methods

    public void setSavedMethods(List savedMethods) {
        this.savedMethods = savedMethods;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setHasAlternatePayment(boolean hasAlternatePayment) {
        this.hasAlternatePayment = hasAlternatePayment;
    }

    public void setPaymentMethodKeys(List paymentMethodKeys) {
        this.paymentMethodKeys = paymentMethodKeys;
    }

    public List getPaymentMethodKeys() {
        return paymentMethodKeys;
    }

    public List getSavedMethods() {
        return savedMethods;
    }

	//endregion

}
