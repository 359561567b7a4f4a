/*
 * Hand-written factories for the wallet layer: provideWalletApi obtains the API service from
 * ApiClientHolder, and provideWalletRepository passes that service, the URL provider and the
 * preferences into WalletRepositoryImpl, so the API service has to be built first.
 */
package com.fsn.nykaa.wallet.di

import android.content.Context
import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.wallet.data.api.WalletApiService
import com.fsn.nykaa.wallet.data.repository.WalletRepositoryImpl
import com.fsn.nykaa.wallet.domain.repository.WalletRepository

object WalletModule {

    fun provideWalletApi(context: Context, sharedPreferences: SharedPreferences): WalletApiService {
        return ApiClientHolder.create(WalletApiService::class.java)
    }

    fun provideWalletRepository(
        walletApi: WalletApiService,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): WalletRepository {
        return WalletRepositoryImpl(walletApi, networkHelper, sharedPreferences)
    }
}
