/*
 * Reads and saves shop-address data through two gateway endpoints. Each call builds its URL from a
 * relative path plus the "api_gateway_url" key and runs on the injected dispatcher. The response
 * goes through getResult into an ApiResult and is logged, and exceptions are turned into an
 * ApiResult by ErrorMapper rather than thrown.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider
import com.fsn.nykaa.registration.network.Response
import com.fsn.nykaa.registration.network.ShopAddressApi
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl(private val client: ShopAddressApi,
                            private val networkHelper: BaseUrlProvider,
                            private val dispatcher: CoroutineDispatcher) : ShopAddressRepository {
    private val TAG: String = ProfileRepositoryImpl::class.java.simpleName
    override suspend fun fetchShopAddress(): ApiResult<Response> = withContext(dispatcher) {
        Logger.logVerbose(TAG, "getData called")
        try {
            // URL building sits inside the try, so a failure here is mapped into an ApiResult
            // instead of reaching the caller.
            val url =
                networkHelper.buildBaseUrl("bulkuser/nykaadData",
                    "api_gateway_url").build()
                    .toString()
            val hResult = client.getKycData(url).getResult()
            ResultLogger.log(hResult)
            hResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }

    override suspend fun saveShopAddress(request: ShopAddressRequest): ApiResult<Any> = withContext(dispatcher) {
        Logger.logVerbose(TAG, "updateLandmark called")
        // Unlike fetchShopAddress, this URL is built outside the try, so an exception from
        // buildBaseUrl reaches the caller unmapped.
        val url =
            networkHelper.buildBaseUrl("bulkuser/updateNykaaDProfile",
                "api_gateway_url").build()
                .toString()
        try {
            val hResult = client.submitShopAddress(url,request).getResult()
            ResultLogger.log(hResult)
            hResult
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
    }
}
