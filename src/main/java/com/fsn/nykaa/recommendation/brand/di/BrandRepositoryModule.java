/*
 * Builds the brand recommendation repository from the API, the URL parameters provider and shared
 * preferences. It does this by delegating to the shared brand module singleton.
 */
package com.fsn.nykaa.recommendation.brand.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi;
import com.fsn.nykaa.recommendation.brand.domain.repository.BrandRecommendationRepository;

import dagger.internal.Preconditions;

public abstract class BrandRepositoryModule implements dagger.internal.Factory {
    public static BrandRecommendationRepository provideBrandRepository(BrandRecommendationApi brandRecommendationApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        // All three arguments pass through unchanged, and checkNotNullFromProvides throws if the
        // module returns null, so no caller receives a null repository.
        return (BrandRecommendationRepository) Preconditions.checkNotNullFromProvides(BrandRecommendationModule.INSTANCE.provideRepository(brandRecommendationApi, urlParamsProvider, sharedPreferences));
    }
}
