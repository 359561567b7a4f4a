/*
 * Fetches previously purchased products on the IO dispatcher and returns them as an ApiResult. It
 * builds the gateway URL, adds the base parameters to the caller's map, logs the map, and calls
 * ProductBuyAgainApi. The response is converted with getResult and logged. The caller's HashMap is
 * modified in place, so it still holds the base parameters after the call.
 */
package com.fsn.nykaa.recommendation.product.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi
import com.fsn.nykaa.recommendation.product.domain.repository.ProductRecentRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuyAgainRepository(
    private val productBuyAgainApi: ProductBuyAgainApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences,
) : BaseRepository(networkHelper, sharedPreferences), ProductRecentRepository {
    /**
     * Despite its name, this holds a dispatcher, and withContext uses it to run the request off
     * the main thread.
     */
    private val coroutineScope = Dispatchers.IO
    private val LOG_TAG: String = ProductRecommendationRepositoryImpl::class.java.simpleName

    override suspend fun fetchRecent(queryMapParams: HashMap<String, String>): ApiResult<Any> =
        withContext(coroutineScope) {
            // The endpoint path is joined to the base URL that networkHelper resolves for the
            // "api_gateway_url" key. The full URL string is then passed to the API through @Url.
            val url = networkHelper.buildBaseUrl(
                "/superstore-aggregator/brand-data/getPreviouslyPurchasedProducts",
                "api_gateway_url"
            ).build().toString()
            // Fills the base query parameters into the given map
            prepareParamsWithBaseUrl(url, "api_gateway_url", queryMapParams)
            Logger.logDebug(LOG_TAG, "getBuyAgainProductsForPlp called with queryParams:- $queryMapParams")
            try {
                val response = productBuyAgainApi.fetchBuyAgainProducts(
                    queryParams = queryMapParams,
                    url = url
                )
                // getResult turns the response wrapper into an ApiResult, and the ApiResult is
                // logged before it is returned.
                response.getResult().also { ResultLogger.log(it) }
            } catch (e: Exception) {
                // Any exception thrown by the call is turned into an ApiResult by ErrorMapper, so
                // callers get a result value instead of an exception.
                ErrorMapper.map(e)
            }
        }
}
