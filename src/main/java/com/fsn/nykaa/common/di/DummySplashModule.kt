/*
 * Wires the splash data path. A SplashApi created through ApiClientHolder is combined with the URL
 * parameter provider and preferences into a SplashRepositoryImpl, which is returned as a
 * QueryRepository. The api must be built first and passed in, because the repository factory does
 * not create it.
 */
package com.fsn.nykaa.common.di

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.api.SplashApi
import com.fsn.nykaa.common.data.repository.SplashRepositoryImpl
import com.fsn.nykaa.common.domain.repository.QueryRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object DummySplashModule {

    fun provideDummySplashApi(): SplashApi {
        return ApiClientHolder.create(SplashApi::class.java)
    }

    fun provideSplashRepository(
        dummySplashApi: SplashApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): QueryRepository {
        return SplashRepositoryImpl(dummySplashApi, networkHelper, sharedPreferences)
    }

}
