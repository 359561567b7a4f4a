// Stand-in for the gateway SDK's tokenized-card details (no registry serves the SDK).
package com.payu.paymentparamhelper;

public class CardTokenInfo {

    private String last4Digits;
    private String tavv;
    private String trid;
    private String tokenRefNo;

    public String getLast4Digits() {
        return last4Digits;
    }

    public String getTavv() {
        return tavv;
    }

    public String getTrid() {
        return trid;
    }

    public String getTokenRefNo() {
        return tokenRefNo;
    }
}
