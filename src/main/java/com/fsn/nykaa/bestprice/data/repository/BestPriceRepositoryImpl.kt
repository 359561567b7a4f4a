/*
 * Fetches best-offer details over the network on the IO dispatcher. It builds the endpoint URL
 * from the base-url key and hands it, with the query map, to prepareParams from BaseRepository. It
 * then calls the API and turns the response into an ApiResult. A thrown exception becomes an
 * ApiResult through ErrorMapper instead of propagating, so callers always get a value back.
 */
package com.fsn.nykaa.bestprice.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.bestprice.data.api.OfferDetailsApi
import com.fsn.nykaa.bestprice.domain.repository.BestPriceRepository
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BestPriceRepositoryImpl(
    private val bestPriceApi: OfferDetailsApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), BestPriceRepository {

    private val tag: String = this::class.java.simpleName

    override suspend fun loadBestPrices(
        queryParams: HashMap<String, String?>?
    ): ApiResult<Any?> = withContext(Dispatchers.IO) {

        // The URL is built first because prepareParams needs it before the request is sent.
        val url = networkHelper.buildBaseUrl(
            "/products/best/offer/details", "nykaa_base_url"
        )
            .build().toString()
        // Null values stay in the map as the use case put them.
        @Suppress("UNCHECKED_CAST")
        val params = (queryParams ?: HashMap()) as HashMap<String, String>
        // prepareParams gets the same map instance that is sent below, so any entries it adds
        // reach the request.
        prepareParams(url, params)

        Logger.logDebug(tag, "getBestPrice called with queryParams:- $queryParams")
        // Only exceptions are caught here, while a failure produced by getResult is returned and
        // logged the same way as a success.
        try {
            bestPriceApi.fetchOfferDetails(params)
                .getResult()
                .also {
                    ResultLogger.log(it)
                }
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }
}
