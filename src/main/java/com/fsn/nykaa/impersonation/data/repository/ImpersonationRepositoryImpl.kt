package com.fsn.nykaa.impersonation.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.impersonation.data.api.ImpersonationApi
import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider

/**
 * All three calls follow one pattern: build a gateway URL, prepare params, call, log, and turn any
 * exception into an error result.
 */
class ImpersonationRepositoryImpl(
    private val impersonationApi: ImpersonationApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), ImpersonationRepository {

    override suspend fun startImpersonation(map: HashMap<String, String?>?): ApiResult<GetConsentResponse> {
        try {
            val url = networkHelper.buildBaseUrl(
                "/superstore-aggregator/user/impersonation-notification",
                "api_gateway_url"
            ).build().toString()
            // This runs before the request and receives the same map instance that is then sent.
            // A null map goes out as an empty one; null values stay as the caller put them.
            @Suppress("UNCHECKED_CAST")
            val params = (map ?: HashMap<String, String>()) as HashMap<String, String>
            prepareParamsWithBaseUrl(url, "api_gateway_url", params)
            val response = impersonationApi.sendNotification(url, params)
            val result = response.getResult()
            ResultLogger.log(result)
            return result
        } catch (e: Exception) {
            // Failures in URL building, param preparation or the network call are returned as a
            // ApiResult rather than thrown.
            return ErrorMapper.map(e)
        }
    }

    override suspend fun modifyImpersonation(map: HashMap<String, String>?): ApiResult<GetConsentResponse> {
        try {
            val url = networkHelper.buildBaseUrl(
                "/superstore-aggregator/user/get-consent",
                "api_gateway_url"
            ).build().toString()
            // A null map goes out as an empty one; null values stay as the caller put them.
            @Suppress("UNCHECKED_CAST")
            val params = (map ?: HashMap<String, String>()) as HashMap<String, String>
            prepareParamsWithBaseUrl(url, "api_gateway_url", params)
            // Sends the map to get-consent as query parameters, not as a body.
            val response = impersonationApi.getConsent(url, params)
            val result = response.getResult()
            ResultLogger.log(result)
            return result
        } catch (e: Exception) {
            return ErrorMapper.map(e)
        }
    }

    override suspend fun stopImpersonation(map: HashMap<String, String>?): ApiResult<GetConsentResponse> {
        try {
            val url = networkHelper.buildBaseUrl(
                "/superstore-aggregator/user/update-consent",
                "api_gateway_url"
            ).build().toString()
            // A null map goes out as an empty one; null values stay as the caller put them.
            @Suppress("UNCHECKED_CAST")
            val params = (map ?: HashMap<String, String>()) as HashMap<String, String>
            prepareParamsWithBaseUrl(url, "api_gateway_url", params)
            // Posts the map to update-consent as the body.
            val response = impersonationApi.updateConsent(url, params)
            val result = response.getResult()
            ResultLogger.log(result)
            return result
        } catch (e: Exception) {
            return ErrorMapper.map(e)
        }
    }

}
