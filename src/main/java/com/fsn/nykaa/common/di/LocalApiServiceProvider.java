/*
 * Supplies the FeatureInfoApi from FeatureInfoModule.INSTANCE, the type CommandRepositoryProvider
 * takes first; a null result throws.
 */
package com.fsn.nykaa.common.di;

import com.fsn.nykaa.common.data.api.FeatureInfoApi;

public abstract class LocalApiServiceProvider implements dagger.internal.Factory<FeatureInfoApi> {
  public static FeatureInfoApi provideLocalApiService() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(FeatureInfoModule.INSTANCE.provideFeatureInfoApi());
  }
}
