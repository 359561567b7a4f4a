/*
 * Builds the impersonation API service from the shared networking client factory and wires it into
 * the repository, which also takes a URL-parameter provider and shared preferences. Get the API
 * first, then pass it to the repository provider.
 */
package com.fsn.nykaa.impersonation.di

import android.content.SharedPreferences
import com.fsn.nykaa.impersonation.data.api.ImpersonationApi
import com.fsn.nykaa.impersonation.data.repository.ImpersonationRepositoryImpl
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

/**
 * Provides impersonation feature dependencies.
 */
object ImpersonationModule {

    /**
     * Provides the Impersonation API service instance.
     */
    fun provideImpersonationApi(
    ): ImpersonationApi {
        return ApiClientHolder.ApiClientFactory.create(ImpersonationApi::class.java)
    }

    /**
     * Provides the Impersonation repository implementation.
     */
    fun provideImpersonationRepository(
        impersonationApi: ImpersonationApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): ImpersonationRepository {
        // Each call constructs a new repository; nothing here caches it.
        return ImpersonationRepositoryImpl(impersonationApi, networkHelper, sharedPreferences)
    }

}
