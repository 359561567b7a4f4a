/*
 * Hands the context and shared preferences to WalletModule.INSTANCE to build the wallet API
 * service, and throws instead of returning null if that build gives null.
 */
package com.fsn.nykaa.wallet.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.fsn.nykaa.wallet.data.api.WalletApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WalletApiModule implements Factory {
  public static WalletApiService provideWalletApi(Context context,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(WalletModule.INSTANCE.provideWalletApi(context, sharedPreferences));
  }
}
