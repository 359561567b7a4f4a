/*
 * Turns a Context into a UrlParamsProvider through AppModule.INSTANCE.provideNetworkHelper. Both
 * repository providers take this type, and a null result throws.
 */
package com.fsn.nykaa.common.di;

import android.content.Context;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;

public abstract class NetworkClientProvider implements dagger.internal.Factory<UrlParamsProvider> {
  public static UrlParamsProvider provideNetworkClient(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkHelper(context));
  }
}
