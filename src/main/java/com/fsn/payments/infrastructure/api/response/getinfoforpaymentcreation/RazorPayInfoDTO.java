/*
 * Carries the gateway key and customer id as two strings, null until set by reflection, since
 * nothing else writes them.
 */
package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * The gateway's key and customer id.
 */
public class RazorPayInfoDTO {

    private String razorpayKey;

    private String razorpayCustId;

    public String getRazorpayKey() {
        return razorpayKey;
    }

    public String getRazorpayCustId() {
        return razorpayCustId;
    }
}
