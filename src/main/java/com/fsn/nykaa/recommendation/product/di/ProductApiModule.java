/*
 * Provides the buy-again product API from the shared product module singleton, throwing instead of
 * returning null.
 */
package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi;

public abstract class ProductApiModule implements dagger.internal.Factory {
    public static ProductBuyAgainApi provideProductApi() {
        return (ProductBuyAgainApi) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductBuyAgainApi());
    }
}
