/*
 * Supplies the wallet repository by forwarding the API service, URL params provider and shared
 * preferences to WalletModule.INSTANCE; checkNotNullFromProvides turns a null result into an
 * exception, so callers of this method never receive null.
 */
package com.fsn.nykaa.wallet.di;

import android.content.SharedPreferences;

import com.fsn.nykaa.nykaanetwork.UrlParamsProvider;
import com.fsn.nykaa.wallet.data.api.WalletApiService;
import com.fsn.nykaa.wallet.domain.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WalletRepositoryModule implements Factory {
  public static WalletRepository provideWalletRepository(WalletApiService apiService,
      UrlParamsProvider urlParamsProvider, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideWalletRepository(apiService, urlParamsProvider, sharedPreferences));
  }
}
