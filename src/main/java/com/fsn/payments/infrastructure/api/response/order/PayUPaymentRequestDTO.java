/*
 * Carries the gateway's payment form values as thirteen strings, filled by reflection, as Gson
 * does when rebuilding an OrderResponse, and never set here otherwise. The amount is text too, so
 * its digits stay exactly as received with no double rounding. A missing value reads null, not
 * zero.
 */
package com.fsn.payments.infrastructure.api.response.order;

/**
 * The gateway's payment parameters of an order.
 */
public class PayUPaymentRequestDTO {

    private String key;

    private String userCredentials;

    private String amount;

    private String txnId;

    private String productInfo;

    private String firstName;

    private String email;

    /**
     * Default Gson keys these two by field name, so the JSON names are sUrl and fUrl while the
     * getters are getSUrl and getFUrl.
     */
    private String sUrl;

    private String fUrl;

    private String paymentUrl;

    private String udf1;

    private String paymentHash;

    private String offerKey;

    public String getKey() {
        return key;
    }

    public String getUserCredentials() {
        return userCredentials;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getSUrl() {
        return sUrl;
    }

    public String getFUrl() {
        return fUrl;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getOfferKey() {
        return offerKey;
    }
}
