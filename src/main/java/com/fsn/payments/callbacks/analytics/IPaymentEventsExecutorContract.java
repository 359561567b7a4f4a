/*
 * Single entry point, implemented by PaymentEventsExecutor, for reporting offer banner clicks.
 */
package com.fsn.payments.callbacks.analytics;

import com.fsn.payments.callbacks.analytics.models.OfferBannerType;

public interface IPaymentEventsExecutorContract {

    void onPaymentOfferBannerClicked(OfferBannerType offerBannerType, String bannerAction);

}
