/*
 * Fetches product details on the IO dispatcher by preparing the query map, calling PdpApi, and
 * converting the BaseResponse into an ApiResult. Failures from the network call and from the
 * result conversion are both turned into ApiResult failures by ErrorMapper, so callers get a
 * result value instead of an exception.
 */
package com.fsn.nykaa.pdp2.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.pdp2.data.api.PdpApi
import com.fsn.nykaa.pdp2.domain.repository.PdpRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdpRepositoryImpl(
    private val pdpApi: PdpApi,
    private val networkHelper: UrlParamsProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), PdpRepository {
    private val dispatcher = Dispatchers.IO
    private val tag = PdpRepositoryImpl::class.java.simpleName
    override suspend fun fetch(params: HashMap<String, String>): ApiResult<Any> {
        // The whole fetch, including URL building and parameter preparation, runs on
        // Dispatchers.IO, so callers may invoke it from the main thread.
        return withContext(dispatcher) {
            val endpoint = "/products/details"
            val baseUrlKey = "nykaa_base_url"
            val urlBase = networkHelper.buildBaseUrl(endpoint, baseUrlKey).build().toString()
            // This runs before the log line and the request, and both of them use this same
            // mutable params map afterwards.
            prepareParams(urlBase, params)
            Logger.logDebug(tag, "getProductDetails called with queryParams:- $params")
            val response = try {
                pdpApi.getProductDetails(params)
            } catch (e: Exception) {
                // Leaving the withContext block early means the conversion step below never sees a
                // missing response.
                return@withContext ErrorMapper.map(e)
            }

            // This second try catches exceptions raised while getResult converts the response or
            // while ResultLogger logs it, so those also come back as mapped failures.
            try {
                response.getResult().also { ResultLogger.log(it) }
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        }
    }

}
