package com.fsn.payments.infrastructure.api.request;

/**
 * Checks the OTP of a wallet link request.
 */
public class PaytmValidateOtpRequest {

    private String mobileNumber;

    private String otp;

    private String state;

    public PaytmValidateOtpRequest(String mobileNumber, String otp, String state) {
        this.mobileNumber = mobileNumber;
        this.otp = otp;
        this.state = state;
    }
}
