/*
 * Supplies the brand recommendation API by delegating to the shared brand module singleton, and
 * throws instead of returning null.
 */
package com.fsn.nykaa.recommendation.brand.di;

import com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi;

import dagger.internal.Preconditions;

public abstract class BrandApiModule implements dagger.internal.Factory {
    public static BrandRecommendationApi provideBrandApi() {
        return (BrandRecommendationApi) Preconditions.checkNotNullFromProvides(BrandRecommendationModule.INSTANCE.provideApi());
    }
}
