package com.fsn.nykaa.common.di;

import android.content.Context;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

public abstract class NetworkClientProvider implements dagger.internal.b<UrlParamsProvider> {
  /**
   * Delegates to provideNetworkHelper; the bound type is UrlParamsProvider, whatever the method
   * name says.
   */
  public static UrlParamsProvider provideNetworkClient(Context context) {
    return dagger.internal.d.d(AppModule.INSTANCE.provideNetworkHelper(context));
  }
}
