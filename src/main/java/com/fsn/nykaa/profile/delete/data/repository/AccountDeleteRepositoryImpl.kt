/*
 * Sends four account-deletion network requests on the IO dispatcher, and each one follows the same
 * steps: build a gateway URL for a fixed path, pass it and the caller's params to
 * prepareParamsWithBaseUrl, log both, then call one ProfileDeleteApi method. Three methods wrap
 * the raw API return in ApiResult.Success, while cancelDeletion converts it through getResult and
 * logs that result. In all four, an exception from the call is turned into a result by
 * ErrorMapper.map instead of being thrown to the caller.
 */
package com.fsn.nykaa.profile.delete.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountDeleteRepositoryImpl (
    private val userApi: ProfileDeleteApi,
    private val networkHelper: UrlParamsProvider,
    sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), ProfileDeleteRepository {

    // Dispatcher all requests of this repository run on
    private val scope = Dispatchers.IO
    private val tag = AccountDeleteRepositoryImpl::class.java.simpleName

    /**
     * Calls cancelDelete with the /user/accountDelete URL, and whatever the API returns becomes
     * the Success payload without being checked.
     */
    override suspend fun requestDeletion(
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(scope) {
        Logger.logDebug(tag, "accountDelete called")
        var url = networkHelper.buildBaseUrl("/user/accountDelete", "api_gateway_url").build().toString()
        // The return value is discarded, so only changes this call makes to params or to other
        // state reach the request.
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        Logger.logDebug(tag,"accountDelete called with url{$url} and queryParams:- $params")

        try {
            ApiResult.Success(userApi.cancelDelete(url ,params))
        }catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Targets the /user/otp/sendAccountDeleteOtp path through confirmDelete.
     */
    override suspend fun confirmDeletion(
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(scope) {
        Logger.logDebug(tag, "sendAccountDeleteOtp called")
        var url = networkHelper.buildBaseUrl("/user/otp/sendAccountDeleteOtp", "api_gateway_url").build().toString()
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        Logger.logDebug(tag,"sendAccountDeleteOtp called with url{$url} and queryParams:- $params")

        try {
            ApiResult.Success(userApi.confirmDelete(url,params))
        }catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Targets the /user/otp/resendAccountDeleteOtp path through submitDelete.
     */
    override suspend fun fetchDeletionReasons(
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(scope) {
        Logger.logDebug(tag, "resendAccountDeleteOtp called")
        var url = networkHelper.buildBaseUrl("/user/otp/resendAccountDeleteOtp", "api_gateway_url").build().toString()
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        Logger.logDebug(tag,"resendAccountDeleteOtp called with url{$url} and queryParams:- $params")

        try {
            ApiResult.Success(userApi.submitDelete(url,params))
        }catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    /**
     * Targets /user/checkAccountDeleteEligibility through fetch. Unlike the other three methods,
     * the returned ApiResult comes from getResult rather than a plain Success wrap, and it is
     * logged before it is returned.
     */
    override suspend fun cancelDeletion(
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(scope) {
        Logger.logDebug(tag, "checkAccountDeleteEligibility called")
        var url = networkHelper.buildBaseUrl("/user/checkAccountDeleteEligibility", "api_gateway_url").build().toString()
        prepareParamsWithBaseUrl(url, "api_gateway_url", params)
        Logger.logDebug(tag,"checkAccountDeleteEligibility called with url{$url} and queryParams:- $params")

        try {
            userApi.fetch(url, params).getResult().also { ResultLogger.log(it) }
        }catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }
}
