/*
 * Builds the similar-products repository from the item-item API, the URL parameters provider and
 * shared preferences via the product module singleton.
 */
package com.fsn.nykaa.recommendation.product.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi;
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSimilarRepository;

public abstract class ProductSearchRepositoryModule implements dagger.internal.Factory {
    public static ProductSimilarRepository provideSearchRepository(ItemItemProductsApi itemItemProductsApi, UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
        // The arguments pass through unchanged, and the null check throws before a null repository
        // can reach any caller.
        return (ProductSimilarRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ProductDiModule.INSTANCE.provideItemItemProductsRepository(itemItemProductsApi, urlParamsProvider, sharedPreferences));
    }
}
