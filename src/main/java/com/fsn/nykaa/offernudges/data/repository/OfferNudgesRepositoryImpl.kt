/*
 * Fetches offer nudges on the IO dispatcher by building the gateway URL for the nudges path,
 * handing it and the query map to the base repository's parameter preparation, then posting the
 * map to that URL. The response is turned into an ApiResult and logged, and any exception thrown
 * along the way is mapped into a failure result, so callers get a result rather than an exception.
 */
package com.fsn.nykaa.offernudges.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.offernudges.data.api.OffersApi
import com.fsn.nykaa.offernudges.data.model.OfferCouponDetails
import com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfferNudgesRepositoryImpl(
    private val offerNudgesApi: OffersApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), OfferNudgesRepository {
    /**
     * Dispatcher that fetchOfferNudges switches to, so URL building and the network call run off
     * the caller's thread.
     */
    private val scope = Dispatchers.IO
    private val logTag = OfferNudgesRepositoryImpl::class.java.simpleName

    override suspend fun fetchOfferNudges(queryParams: HashMap<String, String>): ApiResult<Any?> =

        withContext(scope) {
            Logger.logDebug(logTag, "getOfferNudgesInfo called")
            val urlBuilder = networkHelper.buildBaseUrl(
                "/superstore-aggregator/offer/nudges",
                "api_gateway_url"
            )
            val url = urlBuilder.build().toString()
            // Runs before the log line and the post, so the map that is logged and sent is
            // whatever this call leaves in queryParams.
            prepareParamsWithBaseUrl(url, "api_gateway_url", queryParams)
            Logger.logDebug(
                logTag,
                "getOfferNudgesInfo called with url{$url} and queryParams:- $queryParams"
            )
            // The try covers only the request and the result conversion.
            return@withContext try {
                val apiResponse = offerNudgesApi.postWithParams(url, queryParams)
                val result = apiResponse.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
}
