package com.fsn.payments.infrastructure.api.response.paytm;

/**
 * The state token of a wallet link request, sent back with the OTP.
 */
public class PaytmRegisterUser {

    private String state;

    public String getState() {
        return state;
    }
}
