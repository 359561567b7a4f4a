package com.fsn.nykaa.common.di;

import com.fsn.nykaa.common.data.api.FeatureInfoApi;

public abstract class LocalApiServiceProvider implements dagger.internal.b<FeatureInfoApi> {
  /**
   * Supplies the FeatureInfoApi that CommandRepositoryProvider receives as localApiService.
   */
  public static FeatureInfoApi provideLocalApiService() {
    return dagger.internal.d.d(FeatureInfoModule.INSTANCE.provideFeatureInfoApi());
  }
}
