/*
 * Repository that sends the coupon apply and coupon list requests on the IO dispatcher. Each
 * method builds a full URL from a path and the "api_gateway_url" key, passes that URL and the body
 * map to prepareParamsWithBaseUrl, then posts and converts the response with getResult, logging
 * the result. A thrown exception is turned into a result by ErrorMapper, and if mapping itself
 * throws, a Failure with code "999" is returned. Only the apply call sends an extra header.
 */
package com.fsn.nykaa.cart2.coupons.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.cart2.coupons.data.api.CouponsApi
import com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelper
import com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponsRepositoryImpl(
    private val couponsApi: CouponsApi,
    private val networkHelper: UrlParamsProvider,
    private val couponsRepositoryHelper: CouponUrlHelper,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), CouponRepository {

    /**
     * A dispatcher, not a CoroutineScope: it is only passed to withContext so both requests run
     * off the caller's thread.
     */
    private val scope = Dispatchers.IO
    /**
     * Used only when ErrorMapper.map throws while handling an earlier exception.
     */
    private val errorCode = "999"
    private val TAG = CouponsRepositoryImpl::class.java.simpleName

    /**
     * Returns the ApiResult from getResult, or a failure mapped from any thrown exception.
     */
    override suspend fun applyCoupon(
        serviceable: Boolean,
        params: HashMap<String, String?>
    ): ApiResult<Any?> = withContext(scope) {
        // Only the second element of the pair is used as the path.
        val endPoint = couponsRepositoryHelper.getApplyCouponEndpoint(serviceable).second

        val baseUrl = networkHelper.buildBaseUrl(endPoint, "api_gateway_url").build().toString()

        // A null coupon code stays in the body as the use case put it.
        @Suppress("UNCHECKED_CAST")
        val body = params as HashMap<String, String>
        // Works on the same map object that becomes the request body, and runs before the request
        // is sent.
        prepareParamsWithBaseUrl(baseUrl, "api_gateway_url", body)

        return@withContext try {
            // serviceable is used only to pick the endpoint above; the header value does not
            // depend on it.
            val headers: Map<String, String> = java.util.HashMap<String, String>().apply {
                put("X-SERVICEABLE", "true")
            }

            val result = couponsApi.postWithHeaders(headers, baseUrl, body).getResult()
            ResultLogger.log(result)
            return@withContext result

        } catch (unknownError: Exception) {
            // The nested try makes the method return a Failure instead of throwing when mapping
            // the error fails.
            try {
                ErrorMapper.map(unknownError)
            } catch (e: Exception) {
                ApiResult.Failure(errorCode, getErrorMessage(e))
            }
        }
    }

    /**
     * Same flow as applyCoupon, but against a fixed path and with no extra headers.
     */
    override suspend fun fetchCoupons(params: HashMap<String, String>): ApiResult<Any?> = withContext(scope) {
        // The log text names getCouponList, although the method is fetchCoupons.
        Logger.logDebug(TAG, "getCouponList called")

        // The list endpoint is a fixed path, unlike applyCoupon, which takes its path from the
        // helper.
        val baseUrl = networkHelper.buildBaseUrl(
            "/superstore-aggregator/v2/coupon/list",
            "api_gateway_url"
        ).build().toString()

        // The caller's params map is the one later posted as the body.
        prepareParamsWithBaseUrl(baseUrl, "api_gateway_url", params)
        return@withContext try {
            val result = couponsApi.postWithoutHeaders(baseUrl, params).getResult()
            ResultLogger.log(result)
            return@withContext result
        } catch (unknownError: Exception) {
            try {
                ErrorMapper.map(unknownError)
            } catch (e: Exception) {
                ApiResult.Failure(errorCode, getErrorMessage(e))
            }
        }
    }
}
