package com.fsn.payments.infrastructure.api.response.paytm;

/**
 * The wallet balance, given after the OTP is checked.
 */
public class PaytmGetBalanceAndValidateOtp {

    private double balance;

    public double getBalance() {
        return balance;
    }
}
