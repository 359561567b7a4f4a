package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * A bank that is down, by its code at each gateway.
 */
public class DownBanks {

    private String payuCode;

    private String razorpayCode;

    private String cashfreeCode;

    public String getPayuCode() {
        return payuCode;
    }

    public String getRazorpayCode() {
        return razorpayCode;
    }

    public String getCashfreeCode() {
        return cashfreeCode;
    }
}
