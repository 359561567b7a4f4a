/*
 * Sends an EventData through a ClevertapApi created by Retrofit and reports every failure as null.
 * When there is no Retrofit instance, or the upload throws any Exception (network, non-2xx HTTP or
 * parse errors), the problem is logged and null is returned. Otherwise the caller gets the
 * BaseResponse.
 */
package com.fsn.nykaa.clevertap

import android.content.Context
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.util.Logger

class ClevertapEventRepoImpl(private val clevertapApiClient: ClevertapApiClient):
    CleverTapEventSender {

    companion object {}

    override suspend fun sendEvent(data: CleverTapEventModel.EventData, context: Context
    ): BaseResponse<Any>? {

        val apiService: ClevertapApi? =
            clevertapApiClient.getRetrofit(context)
                ?.create(ClevertapApi::class.java)

        if (apiService == null) {
            Logger.logInfo("ClevertapEventRepoImpl", "API Service is not available")
            return null
        }

        try {
            return apiService.uploadEvent("YOUR_CLEVERTAP_ACCOUNT_ID", "YOUR_CLEVERTAP_PASSCODE", data)
        } catch (e: Exception) {
            Logger.logInfo("ClevertapEventRepoImpl", "Error pushing CleverTap event: ${e.message}")
            return null
        }
    }
}
