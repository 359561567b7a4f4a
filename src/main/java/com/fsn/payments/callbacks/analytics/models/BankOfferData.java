package com.fsn.payments.callbacks.analytics.models;

/**
 * offerStatus is set only in the constructor and cannot change afterwards.
 */
public class BankOfferData {

	//region Variables

    private String offerStatus;

	//endregion
	//region Constructor Methods

	public BankOfferData(String offerStatus) {
		this.offerStatus = offerStatus;
	}

	//endregion

}
