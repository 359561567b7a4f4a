/*
 * Posts a query map to the brand-data endpoint for a list of SKUs and returns the outcome as an
 * ApiResult. fetchSearchResults builds the URL from the "api_gateway_url" base, calls the API on
 * the IO dispatcher, then unwraps the response with getResult. An exception from either step
 * becomes a mapped result from ErrorMapper instead of being thrown.
 */
package com.fsn.nykaa.recommendation.product.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.recommendation.product.data.api.ProductPostApi
import com.fsn.nykaa.recommendation.product.domain.repository.ProductSearchRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductsRepositoryImpl(
    private val productsApi: ProductPostApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), ProductSearchRepository {

    private val TAG = ProductsRepositoryImpl::class.java.simpleName
    private val coroutineScope: CoroutineDispatcher = Dispatchers.IO


    override suspend fun fetchSearchResults(queryParams: HashMap<String, String>): ApiResult<*> {
        return withContext(coroutineScope) {
            // Unlike the recommendation repository, the built URL goes straight into the API call,
            // and prepareParams is not called on the query map.
            val url = networkHelper.buildBaseUrl("/superstore-aggregator/brand-data/brand-data-for-sku-list", "api_gateway_url").build().toString()
            Logger.logDebug(TAG, "getProducts called with queryParams:- $queryParams")

            // A failure in the POST returns the mapped error at once, so getResult is skipped.
            val apiResponse: BaseResponse<Any> =
                try {
                    productsApi.postProducts(url, queryParams)
                } catch (e: Exception) {
                    return@withContext ErrorMapper.map(e)
                }

            // Errors raised while unwrapping the response are mapped the same way, so this method
            // returns a result and does not throw for either failure.
            try {
                val data = apiResponse.getResult()
                ResultLogger.log(data)
                return@withContext data
            } catch (e: Exception) {
                return@withContext ErrorMapper.map(e)
            }
        }
    }
}
