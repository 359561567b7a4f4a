/*
 * Provides the product post API from the shared product module singleton, rejecting a null result.
 */
package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ProductPostApi;

public abstract class ProductReviewApiModule implements dagger.internal.Factory {
    public static ProductPostApi provideReviewApi() {
        return (ProductPostApi) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductsApi());
    }
}
