package com.fsn.nykaa.bestprice.di;

import com.fsn.nykaa.bestprice.data.api.OfferDetailsApi;

import dagger.internal.Factory;
import dagger.internal.d;

public abstract class BestPriceApiModule implements Factory {

    /**
     * Delegates to BestPriceModule.INSTANCE and casts the result to OfferDetailsApi.
     */
    public static OfferDetailsApi provideBestPriceApi() {
        return (OfferDetailsApi) d.d(com.fsn.nykaa.bestprice.di.BestPriceModule.INSTANCE.provideBestPriceApi());
    }
}
