/*
 * Implements the WhatsApp consent repository. Both methods build the same gateway URL for the
 * consent endpoint, have the base repository prepare the parameter map, then call WhatsappApi on
 * the IO dispatcher. postRequest sends the map as a PUT body, while fetchRequest sends it as GET
 * query parameters. Each returns an ApiResult, taken from the response on success or produced by
 * ErrorMapper from a thrown exception, so such exceptions do not propagate to callers.
 */
package com.fsn.nykaa.whatsappmodel.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.whatsappmodel.data.api.WhatsappApi
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WhatsappRepositoryImpl(
    private val whatsappApi: WhatsappApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences,
) : BaseRepository(networkHelper, sharedPreferences), WhatsAppRepository {

    companion object {
        private val TAG: String = WhatsappRepositoryImpl::class.java.simpleName
    }

    /**
     * Dispatcher shared by both methods, so URL building and the network call run on the IO pool
     * whatever thread the caller is on.
     */
    private val coroutineScope = Dispatchers.IO

    override suspend fun postRequest(params: HashMap<String, String>): ApiResult<Any> {
        return withContext(coroutineScope) {
            Logger.logDebug(TAG, "updateWhatsappOptInStatus called")
            val urlBuilder = networkHelper.buildBaseUrl(
                "/superstore-aggregator/user/notification/whatsapp-consent",
                "api_gateway_url"
            )
            val url = urlBuilder.build().toString()
            // Given the same map that is sent below, so anything it places in params goes out with
            // the request.
            prepareParamsWithBaseUrl(url, "api_gateway_url", params)
            Logger.logDebug(
                TAG,
                "updateWhatsappOptInStatus called with url{$url} and queryParams:- $params"
            )
            try {
                val response = whatsappApi.updateOptInStatus(url, params)
                // getResult turns the BaseResponse into the ApiResult that is logged and then
                // returned as the block's value.
                val result = response.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }

    override suspend fun fetchRequest(params: HashMap<String, String>): ApiResult<Any> {
        return withContext(coroutineScope) {
            Logger.logDebug(TAG, "getWhatsappOptInStatus called")
            val urlBuilder = networkHelper.buildBaseUrl(
                "/superstore-aggregator/user/notification/whatsapp-consent",
                "api_gateway_url"
            )
            val url = urlBuilder.build().toString()
            // Same preparation as in postRequest, but this map is later sent as query parameters
            // rather than a body.
            prepareParamsWithBaseUrl(url, "api_gateway_url", params)
            Logger.logDebug(
                TAG,
                "getWhatsappOptInStatus called with url{$url} and queryParams:- $params"
            )
            try {
                val response = whatsappApi.getOptInStatus(url, params)
                val result = response.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }
}
