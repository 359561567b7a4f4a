/*
 * Holds the customer's last payment as five strings with getters only; with no constructor or
 * setter, each field is set only by reflection, as a JSON parser does, and stays null otherwise.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * The customer's last payment: its mode, gateway, details and app.
 */
public class LastPaymentInfo {

    private String paymentMode;

    private String paymentInfo;

    private String paymentGateway;

    private String packageName;

    private String issuerBank;

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIssuerBank() {
        return issuerBank;
    }
}
