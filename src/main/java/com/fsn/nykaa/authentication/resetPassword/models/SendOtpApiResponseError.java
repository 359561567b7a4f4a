/*
 * Exception carrying a send-OTP reply whose status was not success;
 * ResetPasswordRepository.sendOtp emits it.
 */
package com.fsn.nykaa.authentication.resetPassword.models;

public class SendOtpApiResponseError extends Exception {
    public SendOtpApiResponse response = null;
}
