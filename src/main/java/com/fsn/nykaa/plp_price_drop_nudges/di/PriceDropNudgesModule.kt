/*
 * Builds the price-drop nudge service and repository by hand: provideApi creates the service
 * through ApiClientHolder, and provideRepository wires a service, URL provider and
 * SharedPreferences into PriceDropNudgesRepositoryImpl.
 */
package com.fsn.nykaa.plp_price_drop_nudges.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgeService
import com.fsn.nykaa.plp_price_drop_nudges.data.repository.PriceDropNudgesRepositoryImpl
import com.fsn.nykaa.plp_price_drop_nudges.domain.repository.PriceDropNudgesRepository

object PriceDropNudgesModule {

    fun provideApi(): PriceDropNudgeService =
        ApiClientHolder.create(PriceDropNudgeService::class.java)

    /**
     * Returns a new repository instance on every call, so callers decide whether to share one.
     */
    fun provideRepository(
        priceDropNudgesApi: PriceDropNudgeService,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): PriceDropNudgesRepository =
        PriceDropNudgesRepositoryImpl(priceDropNudgesApi, networkHelper, sharedPreferences)
}
