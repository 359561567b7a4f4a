package com.fsn.payments.callbacks.analytics.models;

/**
 * Records one step of the Paytm authentication flow, with the caller's response text stored as
 * message.
 */
public class PaytmAuthData {

	//region Variables

    private PaytmAuthStep step;

    private String message;

	//endregion
	//region Setter Methods

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStep(PaytmAuthStep step) {
        this.step = step;
    }

	//endregion

	//region Enums

    public enum PaytmAuthStep {

        RequestOtp, SubmitOtp, AuthSuccess, AuthFail, ConnectClicked, AddMoney

    }

	//endregion

}
