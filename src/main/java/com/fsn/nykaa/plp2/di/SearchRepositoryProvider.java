/*
 * Builds a FilterRepository through PriceDropModule.createPriceDropRepository from a PriceDropApi,
 * a URL parameter provider and shared preferences. checkNotNullFromProvides turns a null result
 * into a NullPointerException at injection time.
 */
package com.fsn.nykaa.plp2.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.plp2.data.api.PriceDropApi;
import com.fsn.nykaa.plp2.domain.repository.FilterRepository;

public abstract class SearchRepositoryProvider implements dagger.internal.Factory {
  public static FilterRepository provideSearchRepository(PriceDropApi api,
      UrlParamsProvider paramProvider, SharedPreferences sharePref) {
    return (FilterRepository) dagger.internal.Preconditions.checkNotNullFromProvides(
        PriceDropModule.INSTANCE.createPriceDropRepository(api, paramProvider, sharePref));
  }
}
