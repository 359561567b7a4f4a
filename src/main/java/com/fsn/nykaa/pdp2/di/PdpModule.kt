/*
 * Builds the product details API through the shared ApiClientHolder factory and wires it, with the
 * URL helper and SharedPreferences, into PdpRepositoryImpl, which is exposed only as
 * PdpRepository.
 */
package com.fsn.nykaa.pdp2.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.pdp2.data.api.PdpApi
import com.fsn.nykaa.pdp2.data.repository.PdpRepositoryImpl
import com.fsn.nykaa.pdp2.domain.repository.PdpRepository

object PdpModule {

    fun providePdpApi(): PdpApi {
        return ApiClientHolder.ApiClientFactory.create(PdpApi::class.java)
    }

    /**
     * Callers pass in the API, typically the one from providePdpApi, so both providers are used
     * together.
     */
    fun providePdpRepository(
        pdpApi: PdpApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): PdpRepository =
        PdpRepositoryImpl(pdpApi, networkHelper,sharedPreferences)
}
