package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi;

public abstract class ProductApiModule implements dagger.internal.b {
    /**
     * Delegates to ProductDiModule.INSTANCE; no state is held here.
     */
    public static ProductBuyAgainApi provideProductApi() {
        return (ProductBuyAgainApi) dagger.internal.d.d(ProductDiModule.INSTANCE.provideProductBuyAgainApi());
    }
}
