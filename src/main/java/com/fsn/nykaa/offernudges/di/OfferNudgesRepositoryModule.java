/*
 * Builds the OfferNudgesRepository by passing the OffersApi, UrlParamsProvider and
 * SharedPreferences straight to OfferNudgesModule. checkNotNullFromProvides throws if the module
 * returns null, so callers never receive a null repository.
 */
package com.fsn.nykaa.offernudges.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.offernudges.data.api.OffersApi;
import com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository;

import dagger.internal.Preconditions;

public abstract class OfferNudgesRepositoryModule implements dagger.internal.Factory {

    public static OfferNudgesRepository provideOfferNudgesRepository(OffersApi offersApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(OfferNudgesModule.INSTANCE.provideOfferNudgesRepository(offersApi, urlParamsProvider, sharedPreferences));
    }
}
