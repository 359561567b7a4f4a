package com.fsn.nykaa.recommendation.product.di;

import com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi;

public abstract class ProductSearchApiModule implements dagger.internal.b {
    /**
     * Binds the item-item products API from ProductDiModule.INSTANCE; holds no state.
     */
    public static ItemItemProductsApi provideSearchApi() {
        return (ItemItemProductsApi) dagger.internal.d.d(ProductDiModule.INSTANCE.provideItemItemProductsApi());
    }
}
