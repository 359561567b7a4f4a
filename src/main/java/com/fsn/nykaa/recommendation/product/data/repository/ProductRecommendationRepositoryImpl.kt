/*
 * Fetches product recommendation lists, trending and related, and returns every outcome as an
 * ApiResult. Both methods follow the same path on the IO dispatcher. They build the reco list URL,
 * pass it with the query map to the base class's prepareParams, log, call the API, then unwrap the
 * response with getResult. Any exception from the call or the unwrap goes to ErrorMapper, so
 * callers get a mapped result instead of a thrown error.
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
import com.fsn.nykaa.recommendation.product.data.api.ProductRecommendationApi
import com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductRecommendationRepositoryImpl(
    productRecommendationApi: ProductRecommendationApi,
    networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), ProductTrendingRepository {

    private val TAG = ProductRecommendationRepositoryImpl::class.java.simpleName
    private val recommendationApi = productRecommendationApi
    private val networkHelper = networkHelper
    private val sharedPreferences = sharedPreferences
    /**
     * Both methods switch all their work onto this IO dispatcher, so a caller on the main thread
     * is not blocked by the network call.
     */
    private val coroutineScope: CoroutineDispatcher = Dispatchers.IO


    override suspend fun fetchTrending(queryParams: HashMap<String, String>): ApiResult<*> {
        return withContext(coroutineScope) {
            // The URL joins the "nykaa_base_url" base with the reco path; it goes only to
            // prepareParams, not to the API call below.
            val url = networkHelper.buildBaseUrl("/products/reco/list", "nykaa_base_url").build().toString()
            prepareParams(url, queryParams)

            Logger.logDebug(TAG, "getRecommendationProductsForWidget called with queryParams:- $queryParams")

            // The call has its own try, so a failure returns early with a mapped error and
            // getResult is never reached.
            val apiResponse: BaseResponse<Any> =
                try {
                    recommendationApi.fetchWidgetProducts(queryParams)
                } catch (e: Exception) {
                    return@withContext ErrorMapper.map(e)
                }
            try {
                // getResult turns the BaseResponse into an ApiResult; if it throws, the second
                // catch maps that exception the same way.
                val data = apiResponse.getResult()
                ResultLogger.log(data)
                return@withContext data
            } catch (e: Exception) {
                return@withContext ErrorMapper.map(e)
            }
        }
    }

    /**
     * Same path as fetchTrending; only the API method called and the log text differ.
     */
    override suspend fun fetchRelated(queryParams: HashMap<String, String>): ApiResult<*> {
        return withContext(coroutineScope) {
            val url = networkHelper.buildBaseUrl("/products/reco/list", "nykaa_base_url").build().toString()
            prepareParams(url, queryParams)

            Logger.logDebug(TAG, "getRecommendationProductsForPlp called with queryParams:- $queryParams")

            val apiResponse: BaseResponse<Any> =
                try {
                    recommendationApi.fetchRecoList(queryParams)
                } catch (e: Exception) {
                    return@withContext ErrorMapper.map(e)
                }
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
