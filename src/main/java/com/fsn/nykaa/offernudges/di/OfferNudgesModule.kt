/*
 * Creates the offer-nudge objects by hand: the API interface comes from ApiClientHolder, and the
 * repository is built from that API plus the URL provider and preferences its base class needs.
 */
package com.fsn.nykaa.offernudges.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.offernudges.data.api.OffersApi
import com.fsn.nykaa.offernudges.data.repository.OfferNudgesRepositoryImpl
import com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository

object OfferNudgesModule {
    fun provideOfferNudgesApi(): OffersApi {
        return ApiClientHolder.create(OffersApi::class.java)
    }


    fun provideOfferNudgesRepository(
        offerNudgesApi: OffersApi, networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): OfferNudgesRepository {
        // A new repository instance is returned on every call.
        return OfferNudgesRepositoryImpl(offerNudgesApi, networkHelper, sharedPreferences)
    }
}
