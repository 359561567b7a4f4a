/*
 * Builds the loyalty repository from the API, URL parameter provider and shared preferences by
 * delegating to the module singleton, and throws if the module returns null.
 */
package com.fsn.nykaa.loyalty.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.loyalty.data.api.LoyaltyApi;
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

import dagger.internal.Preconditions;

public abstract class LoyaltyRepositoryModule implements dagger.internal.Factory {
    /**
     * The dependencies go through unchanged; only the result is checked.
     */
    public static LoyaltyRepository provideLoyaltyRepository(LoyaltyApi loyaltyApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        return (LoyaltyRepository) Preconditions.checkNotNullFromProvides(LoyaltyModule.INSTANCE.provideLoyaltyRepository(loyaltyApi, urlParamsProvider, sharedPreferences));
    }
}
