/*
 * Fetches loyalty data from the API gateway on the IO dispatcher and returns it as an ApiResult.
 * Both methods build a full URL from an endpoint path and the "api_gateway_url" key, then hand it
 * with a query map to the inherited prepareParamsWithBaseUrl. They then call LoyaltyApi, log the
 * converted response and return it. Exceptions from the call come back as an ApiResult rather than
 * being thrown.
 */
package com.fsn.nykaa.loyalty.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.loyalty.data.api.LoyaltyApi
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyRepositoryImpl(
    private val loyaltyApi: LoyaltyApi,
    private val networkHelper: UrlParamsProvider, private val sharedPreferences: SharedPreferences
) :
    BaseRepository(networkHelper, sharedPreferences), LoyaltyRepository {

    /**
     * Dispatcher for withContext, so the network calls leave the caller's thread.
     */
    private val scope = Dispatchers.IO
    private val tag = LoyaltyRepositoryImpl::class.java.simpleName


    override suspend fun loadWithParams(queryParams: HashMap<String, String>): ApiResult<Any> {
        return withContext(scope) {

            val endpoint = "/superstore-aggregator/loyalty/offer-rules/get-user-loyalty"

            Logger.logDebug(tag, "getLoyaltyInfo called")

            val url = networkHelper.buildBaseUrl(endpoint, "api_gateway_url").build().toString()
            // Runs before the request, receiving the same map instance that fetchWithQuery later
            // sends.
            prepareParamsWithBaseUrl(url, "api_gateway_url", queryParams)

            Logger.logDebug(tag, "getLoyaltyInfo called with url{$url} and queryParams:- $queryParams")
            try {
                val response = loyaltyApi.fetchWithQuery(url, queryParams)
                // The ApiResult from getResult is logged and, as the last expression of try,
                // becomes the method's result.
                val error = response.getResult()
                ResultLogger.log(error)
                error

            } catch (e: Exception) {
                // Any Exception from the call or the conversion is mapped to an ApiResult, so
                // failures arrive as a returned value.
                ErrorMapper.map(e)
            }
        }
    }

    override suspend fun loadAll(): ApiResult<Any> {
        return withContext(scope) {
            Logger.logDebug(tag, "getLoyaltyInfo called")

            val queryParams = hashMapOf<String, String>()
            val endpoint = "/superstore-aggregator/loyalty/offer-rules/target-earning"

            Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")
            val url = networkHelper.buildBaseUrl(endpoint, "api_gateway_url").build().toString()
            prepareParamsWithBaseUrl(url, "api_gateway_url", queryParams)

            Logger.logDebug(tag, "getTargetEarning called with url{$url} and queryParams:- $queryParams")
            try {
                // Only the URL is sent here; the empty queryParams map is prepared and logged but
                // not passed to the API.
                val response = loyaltyApi.fetchTargetEarning(url)
                val error = response.getResult()

                ResultLogger.log(error)
                error
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }
}
