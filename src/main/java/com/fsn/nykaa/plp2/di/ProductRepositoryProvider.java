/*
 * Supplies the ProductRepository by passing the API, URL parameter provider and shared preferences
 * to PlpModule.createPlpRepository. A null result is rejected with NullPointerException instead of
 * being injected into dependants.
 */
package com.fsn.nykaa.plp2.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.plp2.data.api.ProductListApi;
import com.fsn.nykaa.plp2.domain.repository.ProductRepository;

public abstract class ProductRepositoryProvider implements dagger.internal.Factory {
  public static ProductRepository provideProductRepository(ProductListApi api,
      UrlParamsProvider paramProvider, SharedPreferences sharePref) {
    return (ProductRepository) dagger.internal.Preconditions.checkNotNullFromProvides(
        PlpModule.INSTANCE.createPlpRepository(api, paramProvider, sharePref));
  }
}
