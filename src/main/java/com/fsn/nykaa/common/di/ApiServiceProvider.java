package com.fsn.nykaa.common.di;

import com.fsn.nykaa.common.data.api.SplashApi;

public abstract class ApiServiceProvider implements dagger.internal.b<SplashApi> {
  /**
   * The SplashApi binding comes from DummySplashModule, not AppModule, like the splash repository.
   */
  public static SplashApi provideApiService() {
    return dagger.internal.d.d(DummySplashModule.INSTANCE.provideDummySplashApi());
  }
}
