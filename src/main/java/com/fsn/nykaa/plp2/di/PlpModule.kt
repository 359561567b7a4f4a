package com.fsn.nykaa.plp2.di

import android.content.SharedPreferences
import com.fsn.nykaa.nykaa_networking.ApiClientHolder
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp2.data.api.ProductListApi
import com.fsn.nykaa.plp2.data.repository.PlpRepository
import com.fsn.nykaa.plp2.domain.repository.ProductRepository

/**
 * Stateless factory. Nothing is cached, so each call builds a new instance and callers decide how
 * long to keep it.
 */
object PlpModule {



    //----------------- PLP -----------------//

    /**
     * Provides the ProductListApi instance used for network communication.
     *
     * @return ProductListApi instance
     */
    fun createPlpApi(): ProductListApi {
        // This object keeps no reference to the API, so every call goes back to ApiClientHolder.
        return ApiClientHolder.create(ProductListApi::class.java)
    }

    /**
     * Provides the ProductRepository instance responsible for data retrieval.
     *
     * @param plpApi ProductListApi instance for making network requests
     * @param networkHelper NetworkHelper for URL/param handling
     * @param sharedPreferences SharedPreferences passed to the repository
     * @return ProductRepository implementation
     */
    fun createPlpRepository(
        plpApi: ProductListApi,
        networkHelper: UrlParamsProvider,
        sharedPreferences: SharedPreferences
    ): ProductRepository {
        // Create repository instance with required dependencies
        return PlpRepository(
            plpApi,
            networkHelper,
            sharedPreferences
        )
    }
    //-------------------------------------//

}
