package com.fsn.nykaa.plp2.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp2.data.api.PriceDropApi
import com.fsn.nykaa.plp2.data.repository.PriceDropRepository
import com.fsn.nykaa.plp2.domain.repository.FilterRepository

/**
 * Stateless factory like PlpModule. The repository is returned as FilterRepository, so callers see
 * only that interface.
 */
object PriceDropModule {

    //----------------- PriceDrop-----------------//

    /**
     * Provides the PriceDropApi instance used for network communication.
     *
     * @return PriceDropApi instance
     */
    fun createPriceDropApi(): PriceDropApi {
        // Each call asks ApiClientHolder again, because this object holds no reference to the
        // PriceDropApi it returns.
        return ApiClientHolder.create(PriceDropApi::class.java)
    }

    /**
     * Provides the FilterRepository instance responsible for price drop data retrieval.
     *
     * @param plpPriceDropApi PriceDropApi instance for making network requests
     * @param networkHelper NetworkHelper for URL/param handling
     * @param sharedPreferences SharedPreferences passed to the repository
     * @return FilterRepository implementation
     */
    fun createPriceDropRepository(
        plpPriceDropApi: PriceDropApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): FilterRepository {
        // Create repository instance with required dependencies
        return PriceDropRepository(
            plpPriceDropApi,
            networkHelper,
            sharedPreferences
        )
    }
    //-------------------------------------//

}
