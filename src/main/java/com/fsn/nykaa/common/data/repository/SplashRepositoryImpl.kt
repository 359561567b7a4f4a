/*
 * Queries bulk user data from a fixed gateway path on the IO dispatcher. It builds the URL, adds
 * parameters to the params map, sends the request through SplashApi and converts the response into
 * an ApiResult. Request failures and conversion failures are each mapped by ErrorMapper.
 */
package com.fsn.nykaa.common.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.api.SplashApi
import com.fsn.nykaa.common.domain.repository.QueryRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashRepositoryImpl(
    private val api: SplashApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
): BaseRepository(networkHelper, sharedPreferences), QueryRepository {

    private val tag = SplashRepositoryImpl::class.java.simpleName
    private val scope = Dispatchers.IO

    override suspend fun query(params: HashMap<String, String>) = withContext(scope) {
        val url = networkHelper.buildBaseUrl(
            "/bulkuser/nykaadData",
            "api_gateway_url"
        ).build().toString()
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        val response = try {
            api.postForm(url, params)
        } catch (e: Exception) {
            // Leaves withContext early, so the conversion below runs only when there is a
            // response. If ErrorMapper.map throws here, that exception reaches the caller.
            return@withContext ErrorMapper.map(e)
        }

        // Failures in getResult are caught apart from request failures but are mapped the same
        // way.
        try {
            val result: ApiResult<Any> = response.getResult()
            ResultLogger.log(result)
            result
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

}
