/*
 * Builds the trending product repository from the recommendation API, the URL parameters provider
 * and shared preferences via the shared product module singleton.
 */
package com.fsn.nykaa.recommendation.product.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.recommendation.product.data.api.ProductRecommendationApi;
import com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository;

public abstract class ProductCartRepositoryModule implements dagger.internal.Factory {
    public static ProductTrendingRepository provideCartRepository(ProductRecommendationApi productRecommendationApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        // The arguments pass straight through, and the null check throws before any caller can
        // receive a null repository.
        return (ProductTrendingRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductRecommendationRepository(productRecommendationApi, urlParamsProvider, sharedPreferences));
    }
}
