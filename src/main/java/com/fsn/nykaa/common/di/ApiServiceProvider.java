/*
 * Supplies the SplashApi from DummySplashModule.INSTANCE, and Dagger's null check throws if the
 * module returns null.
 */
package com.fsn.nykaa.common.di;

import com.fsn.nykaa.common.data.api.SplashApi;

public abstract class ApiServiceProvider implements dagger.internal.Factory<SplashApi> {
  public static SplashApi provideApiService() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DummySplashModule.INSTANCE.provideDummySplashApi());
  }
}
