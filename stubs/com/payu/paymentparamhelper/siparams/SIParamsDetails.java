// Stand-in for the gateway SDK's standing-instruction schedule (no registry serves the SDK).
package com.payu.paymentparamhelper.siparams;

import com.payu.paymentparamhelper.siparams.enums.BillingCycle;
import com.payu.paymentparamhelper.siparams.enums.BillingLimit;
import com.payu.paymentparamhelper.siparams.enums.BillingRule;

/**
 * Standing-instruction schedule; nothing here sets a field, so getters give null,
 * getBillingInterval 0, and these enum types have no constants.
 */
public class SIParamsDetails {

    private String billingAmount;
    private String billingCurrency;
    private BillingCycle billingCycle;
    private int billingInterval;
    private String billingDate;
    private BillingLimit billingLimit;
    private BillingRule billingRule;
    private String paymentStartDate;
    private String paymentEndDate;
    private String remarks;

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getBillingCurrency() {
        return billingCurrency;
    }

    public BillingCycle getBillingCycle() {
        return billingCycle;
    }

    public int getBillingInterval() {
        return billingInterval;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public BillingLimit getBillingLimit() {
        return billingLimit;
    }

    public BillingRule getBillingRule() {
        return billingRule;
    }

    public String getPaymentStartDate() {
        return paymentStartDate;
    }

    public String getPaymentEndDate() {
        return paymentEndDate;
    }

    public String getRemarks() {
        return remarks;
    }
}
