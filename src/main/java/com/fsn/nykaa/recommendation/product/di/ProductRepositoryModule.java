/*
 * Builds the recent product repository from the buy-again API, the URL parameters provider and
 * shared preferences via the shared product module singleton.
 */
package com.fsn.nykaa.recommendation.product.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi;
import com.fsn.nykaa.recommendation.product.domain.repository.ProductRecentRepository;

public abstract class ProductRepositoryModule implements dagger.internal.Factory {
    public static ProductRecentRepository provideProductRepository(ProductBuyAgainApi productBuyAgainApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        // The arguments pass straight through, and a null result from the module throws rather
        // than being returned.
        return (ProductRecentRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductBuyAgainRepository(productBuyAgainApi, urlParamsProvider, sharedPreferences));
    }
}
