/*
 * Builds the price-drop nudges repository by passing its service, URL parameter provider and
 * shared preferences to PriceDropNudgesModule.INSTANCE, then applies Dagger's provides null check
 * to the result.
 */
package com.fsn.nykaa.plp_price_drop_nudges.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgeService;
import com.fsn.nykaa.plp_price_drop_nudges.domain.repository.PriceDropNudgesRepository;

import dagger.internal.Preconditions;

public abstract class PriceDropNudgesRepositoryModule implements dagger.internal.Factory {
    /**
     * The arguments pass through unchanged and in order; a null repository from the module throws
     * here instead of being injected.
     */
    public static PriceDropNudgesRepository provideRepository(PriceDropNudgeService priceDropNudgeService, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return (PriceDropNudgesRepository) Preconditions.checkNotNullFromProvides(PriceDropNudgesModule.INSTANCE.provideRepository(priceDropNudgeService, urlParamsProvider, sharedPreferences));
    }
}
