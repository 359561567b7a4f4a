/*
 * Builds the product search repository from the post API, the URL parameters provider and shared
 * preferences via the shared product module singleton.
 */
package com.fsn.nykaa.recommendation.product.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.recommendation.product.data.api.ProductPostApi;
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSearchRepository;

public abstract class ProductReviewRepositoryModule implements dagger.internal.Factory {
    public static ProductSearchRepository provideReviewRepository(ProductPostApi productPostApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        // The arguments pass through unchanged, and a null result from the module throws instead
        // of being returned.
        return (ProductSearchRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideProductsRepository(productPostApi, urlParamsProvider, sharedPreferences));
    }
}
