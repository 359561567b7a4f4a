/*
 * Fetches feature info from a fixed gateway path. It builds the URL, adds parameters to the
 * caller's params map, calls FeatureInfoApi and converts the response into an ApiResult.
 * Exceptions from the request or the conversion come back as a result, and so do exceptions thrown
 * while mapping them.
 */
package com.fsn.nykaa.common.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.api.FeatureInfoApi
import com.fsn.nykaa.common.domain.repository.CommandRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import kotlinx.coroutines.Dispatchers

class FeatureInfoRepositoryImpl(
    private val api: FeatureInfoApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
): BaseRepository(networkHelper, sharedPreferences), CommandRepository {

    private val tag = FeatureInfoRepositoryImpl::class.java.simpleName
    private val scope = Dispatchers.IO

    /**
     * Used only as the first argument of the fallback Failure that is built when ErrorMapper
     * itself throws.
     */
    private val storeId = "999"

    override suspend fun execute(params: HashMap<String, String>): ApiResult<Any> {
        val url = networkHelper.buildBaseUrl(
            "/superstore-aggregator/user/featureInfo",
            "api_gateway_url"
        ).build().toString()
        // Must run before fetch, because params is the same map that is sent as the query.
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        return try {
            val response = api.fetch(url, params)
            val result = response.getResult()
            ResultLogger.log(result)
            result
        } catch (error: Exception) {
            // If mapping the error fails too, build a failure from that exception's message.
            try { ErrorMapper.map(error) } catch (e: Exception) { val message = getErrorMessage(e); ApiResult.Failure(storeId, message) }
        }
    }

}
