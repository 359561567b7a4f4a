/*
 * Builds the CommandRepository by passing a FeatureInfoApi, UrlParamsProvider and
 * SharedPreferences straight to FeatureInfoModule.INSTANCE.provideFeatureInfoRepository.
 */
package com.fsn.nykaa.common.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.common.data.api.FeatureInfoApi;
import com.fsn.nykaa.common.domain.repository.CommandRepository;
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

public abstract class CommandRepositoryProvider implements dagger.internal.Factory<CommandRepository> {
  public static CommandRepository provideCommandRepository(FeatureInfoApi localApiService,
      UrlParamsProvider networkClient, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws if the module hands back null, so a CommandRepository from
    // here is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(FeatureInfoModule.INSTANCE.provideFeatureInfoRepository(localApiService, networkClient, sharedPreferences));
  }
}
