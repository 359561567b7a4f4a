/*
 * Builds the best-price repository from an API, a URL-parameter provider and shared preferences,
 * all supplied by the caller.
 */
package com.fsn.nykaa.bestprice.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.bestprice.data.api.OfferDetailsApi;
import com.fsn.nykaa.bestprice.domain.repository.BestPriceRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BestPriceRepositoryModule implements Factory {

    public static BestPriceRepository provideBestPriceRepository(
        OfferDetailsApi api,
        UrlParamsProvider networkUrlParamsProvider,
        SharedPreferences prefs) {
        // The arguments are forwarded unchanged to the BestPriceModule singleton, and a null
        // repository fails here rather than later.
        return (BestPriceRepository) Preconditions.checkNotNullFromProvides(com.fsn.nykaa.bestprice.di.BestPriceModule.INSTANCE.provideBestPriceRepository(
            api,
            networkUrlParamsProvider,
            prefs
        ));
    }
}
