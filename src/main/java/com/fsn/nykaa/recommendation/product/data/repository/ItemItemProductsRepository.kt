/*
 * Fetches recommended items for a SKU on the IO dispatcher and returns them as an ApiResult. It
 * builds the gateway URL, logs the caller's parameters, and calls ItemItemProductsApi. The
 * response is converted with getResult and logged, and any exception is mapped by ErrorMapper into
 * an ApiResult. Unlike BuyAgainRepository, it does not call prepareParamsWithBaseUrl, so only the
 * caller's map is sent as the query.
 */
package com.fsn.nykaa.recommendation.product.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSimilarRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ItemItemProductsRepository(
    private val itemItemProductsApi: ItemItemProductsApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences,
) : BaseRepository(networkHelper, sharedPreferences), ProductSimilarRepository {
    private val coroutineScope = Dispatchers.IO
    private val LOG_TAG: String = ItemItemProductsRepository::class.java.simpleName

    override suspend fun fetchSimilar(queryMapParams: HashMap<String, String>): ApiResult<Any> =
        withContext(coroutineScope) {
            // The endpoint path is joined to the base URL that networkHelper resolves for the
            // "api_gateway_url" key. The resulting string overrides any base URL through @Url.
            val url = networkHelper.buildBaseUrl(
                "/ss-reco/recommendation/recommended-items-for-sku",
                "api_gateway_url"
            ).build().toString()
            Logger.logDebug(LOG_TAG, "getItemItemProducts called with queryParams:- $queryMapParams")
            try {
                val response = itemItemProductsApi.fetchItemItemProducts(
                    queryParams = queryMapParams,
                    url = url
                )
                response.getResult().also { ResultLogger.log(it) }
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
}
