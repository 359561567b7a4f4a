/*
 * Builds the QueryRepository from a SplashApi, UrlParamsProvider and SharedPreferences by
 * delegating to DummySplashModule.INSTANCE.provideSplashRepository.
 */
package com.fsn.nykaa.common.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.common.data.api.SplashApi;
import com.fsn.nykaa.common.domain.repository.QueryRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

public abstract class QueryRepositoryProvider implements dagger.internal.Factory<QueryRepository> {
  public static QueryRepository provideQueryRepository(SplashApi splashApi,
      UrlParamsProvider networkClient, SharedPreferences sharedPreferences) {
    // Same shape as CommandRepositoryProvider but backed by the splash module; a null repository
    // from the module throws instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DummySplashModule.INSTANCE.provideSplashRepository(splashApi, networkClient, sharedPreferences));
  }
}
