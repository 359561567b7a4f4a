/*
 * Posts a price-drop nudge request to a gateway endpoint and returns the outcome as an ApiResult.
 * submitRequest runs on the IO dispatcher and builds an absolute URL from networkHelper. It passes
 * that URL and queryParams to the inherited prepareParamsWithBaseUrl, then posts the request body
 * to the URL. An exception thrown along the way comes back as ErrorMapper's result instead of
 * propagating.
 */
package com.fsn.nykaa.plp_price_drop_nudges.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgeService
import com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest
import com.fsn.nykaa.plp_price_drop_nudges.domain.repository.PriceDropNudgesRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PriceDropNudgesRepositoryImpl(
    private val priceDropNudgesApi: PriceDropNudgeService,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : PriceDropNudgesRepository,
    BaseRepository(networkHelper, sharedPreferences) {

    /**
     * Kept as a field so every call switches to the same dispatcher; network work never runs on
     * the caller's thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun submitRequest(
        request: PriceDropNudgeRequest,
        queryParams: HashMap<String, String>
    ): ApiResult<Any> {
        return withContext(ioDispatcher) {
            Logger.logDebug(TAG, "getPriceDropNudges called")
            // The path is resolved against the base URL the provider keys as "api_gateway_url",
            // and the same key is passed again on the next step.
            val urlSnapshot = networkHelper.buildBaseUrl("/ss-reco/user/sku-best-price", "api_gateway_url").build()
            val url = urlSnapshot.toString()
            prepareParamsWithBaseUrl(url, "api_gateway_url", queryParams)
            Logger.logDebug(
                TAG,
                "getPriceDropNudges called with url{$url} and queryParams:- $queryParams"
            )
            // Only the result from getResult passes through ResultLogger; a caught Exception is
            // converted by ErrorMapper.map and returned without that logging.
            try {
                priceDropNudgesApi.postPriceDropNudge(url, request).getResult().also { result ->
                    ResultLogger.log(result)
                }
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }


    companion object {
        /**
         * Tag used by each debug log line in this class.
         */
        private val TAG = PriceDropNudgesRepositoryImpl::class.java.simpleName
    }
}
