/*
 * Creates the LoyaltyApi client through ApiClientHolder and wires it, with the URL provider and
 * SharedPreferences, into a LoyaltyRepositoryImpl exposed as the LoyaltyRepository interface.
 */
package com.fsn.nykaa.loyalty.di

import android.content.SharedPreferences
import com.fsn.nykaa.loyalty.data.api.LoyaltyApi
import com.fsn.nykaa.loyalty.data.repository.LoyaltyRepositoryImpl
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

object LoyaltyModule {
    fun provideLoyaltyApi(): LoyaltyApi  {
        // The cast throws ClassCastException if create returns some other type.
        return ApiClientHolder.create(LoyaltyApi::class.java) as LoyaltyApi
    }

    fun provideLoyaltyRepository(loyaltyApi: LoyaltyApi, networkHelper: UrlParamsProvider, sharedPreferences: SharedPreferences): LoyaltyRepository {
        return LoyaltyRepositoryImpl(loyaltyApi, networkHelper, sharedPreferences)
    }
}
