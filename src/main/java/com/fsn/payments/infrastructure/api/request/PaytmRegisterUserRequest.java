package com.fsn.payments.infrastructure.api.request;

/**
 * Asks to link the wallet of a mobile number.
 */
public class PaytmRegisterUserRequest {

    private String mobileNumber;

    public PaytmRegisterUserRequest(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
