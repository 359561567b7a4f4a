/*
 * Wires the feature-info data path. A FeatureInfoApi created by ApiClientHolder, the URL parameter
 * provider and preferences go into a FeatureInfoRepositoryImpl exposed as a CommandRepository. The
 * api has to be obtained first and handed to the repository factory.
 */
package com.fsn.nykaa.common.di

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.api.FeatureInfoApi
import com.fsn.nykaa.common.data.repository.FeatureInfoRepositoryImpl
import com.fsn.nykaa.common.domain.repository.CommandRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object FeatureInfoModule {
    
    fun provideFeatureInfoApi(): FeatureInfoApi {
        return ApiClientHolder.create(FeatureInfoApi::class.java)
    }

    fun provideFeatureInfoRepository(
        featureInfoApi: FeatureInfoApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): CommandRepository {
        return FeatureInfoRepositoryImpl(featureInfoApi, networkHelper, sharedPreferences)
    }
}
