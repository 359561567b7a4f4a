/*
 * Bank name and bank page source, filled by sendBankPageBackClicked before the back-click event
 * goes to the listener.
 */
package com.fsn.payments.callbacks.analytics.models;

public class BankPageBackData {

	//region Variables

    private String bankName;

    private String bankPageSource;

	//endregion
	//region Setter Methods

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankPageSource(String bankPageSource) {
        this.bankPageSource = bankPageSource;
    }

	//endregion

}
