/*
 * Provides the product recommendation API from the shared product module singleton; a null result
 * fails the null check and throws.
 */
package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ProductRecommendationApi;

public abstract class ProductCartApiModule implements dagger.internal.Factory {
    public static ProductRecommendationApi provideCartApi() {
        return (ProductRecommendationApi) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductRecommendationApi());
    }
}
