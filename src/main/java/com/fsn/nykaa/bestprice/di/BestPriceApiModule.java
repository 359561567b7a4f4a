/*
 * Supplies the offer-details API by delegating to the singleton BestPriceModule.
 */
package com.fsn.nykaa.bestprice.di;

import com.fsn.nykaa.bestprice.data.api.OfferDetailsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BestPriceApiModule implements Factory {

    public static OfferDetailsApi provideBestPriceApi() {
        // checkNotNullFromProvides throws here rather than letting a null binding reach its
        // consumers.
        return (OfferDetailsApi) Preconditions.checkNotNullFromProvides(com.fsn.nykaa.bestprice.di.BestPriceModule.INSTANCE.provideBestPriceApi());
    }
}
