/*
 * Factory functions for the best-price feature. One builds the API client through
 * ApiClientFactory, and the other combines that client with the URL provider and preferences.
 */
package com.fsn.nykaa.bestprice.di

import android.content.SharedPreferences
import com.fsn.nykaa.bestprice.data.api.OfferDetailsApi
import com.fsn.nykaa.bestprice.data.repository.BestPriceRepositoryImpl
import com.fsn.nykaa.bestprice.domain.repository.BestPriceRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder.ApiClientFactory
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object BestPriceModule {

    fun provideBestPriceApi(): OfferDetailsApi =
        ApiClientFactory.create(OfferDetailsApi::class.java)

    /**
     * Callers see only the BestPriceRepository interface, not the implementation class.
     */
    fun provideBestPriceRepository(
        bestPriceApi: OfferDetailsApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): BestPriceRepository = BestPriceRepositoryImpl(bestPriceApi, networkHelper, sharedPreferences)

}
