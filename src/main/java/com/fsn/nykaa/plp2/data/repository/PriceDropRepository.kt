/*
 * Serves price-drop products through the FilterRepository contract. fetchFilters builds the
 * featured-SKU endpoint on the api_gateway_url base and hands the URL and params to prepareParams.
 * It then calls PriceDropApi and returns an ApiResult. All of this runs on the IO dispatcher, and
 * failures come back as results rather than thrown exceptions.
 */
package com.fsn.nykaa.plp2.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp2.data.api.PriceDropApi
import com.fsn.nykaa.plp2.domain.repository.FilterRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PriceDropRepository(
    private val plpPriceDropApi: PriceDropApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), FilterRepository {

    /**
     * The IO dispatcher keeps the blocking network work off the caller's thread.
     */
    private val dispatcher = Dispatchers.IO
    private val tag: String = PriceDropRepository::class.java.simpleName

    override suspend fun fetchFilters(queryParams: HashMap<String, String>): ApiResult<Any> =
        withContext(dispatcher) {
            val url = networkHelper
                .buildBaseUrl("/ss-reco/notification-data/get-featured-sku-for-id", "api_gateway_url")
                .build()
                .toString()
            // queryParams is the same map object that is later logged and sent as the query
            // string.
            prepareParams(url, queryParams)
            Logger.logDebug(
                tag,
                "getPriceDropProducts called with queryParams:- ${queryParams.toString()}"
            )

            try {
                // getResult converts the BaseResponse into an ApiResult, and ResultLogger records
                // it before it is returned.
                val result = plpPriceDropApi.getPriceDropProductsByUrl(url, queryParams).getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                // Any exception from the request or its conversion is mapped by ErrorMapper into
                // an ApiResult.
                ErrorMapper.map(e)
            }
        }
}
