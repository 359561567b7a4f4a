/*
 * Provides the item-item products API from the shared product module singleton, throwing instead
 * of returning null.
 */
package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi;

public abstract class ProductSearchApiModule implements dagger.internal.Factory {
    public static ItemItemProductsApi provideSearchApi() {
        return (ItemItemProductsApi) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideItemItemProductsApi());
    }
}
