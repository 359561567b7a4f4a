package com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation;

/**
 * The wallet's offer: its message, coupon code and terms.
 */
public class Paytm {

    private String message;

    private String couponCode;

    private String tnc;

    public String getMessage() {
        return message;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getTnc() {
        return tnc;
    }
}
