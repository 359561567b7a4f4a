package com.fsn.payments.infrastructure.api.request;

/**
 * Asks whether a mobile number can pay an order value by postpaid.
 */
public class CheckOlaPostpaidEligibilityRequest {

    private String mobileNumber;

    private double orderValue;

    public CheckOlaPostpaidEligibilityRequest(String mobileNumber, double orderValue) {
        this.mobileNumber = mobileNumber;
        this.orderValue = orderValue;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public double getOrderValue() {
        return orderValue;
    }
}
