package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * The EMI settings: the least order amount and the message when EMI is off.
 */
public class Emi {

    private double emiMinLimit;

    private String emiDisabledMsg;

    private String emiBankOffersUrl;

    public double getEmiMinLimit() {
        return emiMinLimit;
    }

    public String getEmiDisabledMsg() {
        return emiDisabledMsg;
    }

    public String getEmiBankOffersUrl() {
        return emiBankOffersUrl;
    }
}
