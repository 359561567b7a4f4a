package com.fsn.nykaa.recommendation.brand.di;

import com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi;

import dagger.internal.d;

public abstract class BrandApiModule implements dagger.internal.b {
    /**
     * Static, so callers need no module instance; delegates to BrandRecommendationModule.INSTANCE.
     */
    public static BrandRecommendationApi provideBrandApi() {
        return (BrandRecommendationApi) d.d(BrandRecommendationModule.INSTANCE.provideApi());
    }
}
