/*
 * Banner type and action string for an offer banner click, built by the executor's
 * onPaymentOfferBannerClicked and passed to the listener.
 */
package com.fsn.payments.callbacks.analytics.models;

public class PaymentOfferBannerData {

	//region Variables

    private OfferBannerType offerType;

    private String bannerAction;

	//endregion
	//region Setter Methods

    public void setBannerAction(String bannerAction) {
        this.bannerAction = bannerAction;
    }

    public void setOfferType(OfferBannerType offerType) {
        this.offerType = offerType;
    }

	//endregion

}
