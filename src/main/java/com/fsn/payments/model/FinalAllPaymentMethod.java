/*
 * Holds one payment method entry for the options screen as a plain mutable bean: each field is set
 * by its setter and read back unchanged, with no checks. Until set, the objects are null and
 * methodIndex is 0, so a reader cannot tell an unset index from an index of 0.
 */
package com.fsn.payments.model;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

/**
 * A payment method as listed on the options screen: its place, title, icon, offers and alert.
 */
public class FinalAllPaymentMethod {

    private PaymentMethods paymentMethod;

    /**
     * The entry's position among the listed methods, as assigned by the caller; nothing here keeps
     * indexes unique or in order.
     */
    private int methodIndex;

    private String paymentMethodTitle;

    private String paymentMethodIconUrl;

    private PaymentOffersRule paymentOffersRule;

    /**
     * A second offer rule kept beside paymentOffersRule; the two are set and read separately, and
     * this class does not choose between them.
     */
    private PaymentOffersRule paymentOffersRuleForDC;

    /**
     * Null unless setPaymentAlert was called.
     */
    private PaymentAlert paymentAlert;

    public PaymentMethods getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethods paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getMethodIndex() {
        return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
        this.methodIndex = methodIndex;
    }

    public String getPaymentMethodTitle() {
        return paymentMethodTitle;
    }

    public void setPaymentMethodTitle(String paymentMethodTitle) {
        this.paymentMethodTitle = paymentMethodTitle;
    }

    public String getPaymentMethodIconUrl() {
        return paymentMethodIconUrl;
    }

    public void setPaymentMethodIconUrl(String paymentMethodIconUrl) {
        this.paymentMethodIconUrl = paymentMethodIconUrl;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public PaymentOffersRule getPaymentOffersRuleForDC() {
        return paymentOffersRuleForDC;
    }

    public void setPaymentOffersRuleForDC(PaymentOffersRule paymentOffersRuleForDC) {
        this.paymentOffersRuleForDC = paymentOffersRuleForDC;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    public void setPaymentAlert(PaymentAlert paymentAlert) {
        this.paymentAlert = paymentAlert;
    }
}
