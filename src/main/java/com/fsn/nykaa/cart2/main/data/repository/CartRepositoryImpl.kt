/*
 * Sends cart requests to the API gateway and turns each response into an ApiResult. Each suspend
 * method moves to the IO dispatcher and asks CartUrlProvider for a flag and a path. It then builds
 * the full URL under the "api_gateway_url" base and lets prepareParamsWithBaseUrl work on the
 * caller's params map. The flag picks either a plain call or a variant that sends an
 * X-SERVICEABLE: true header. Errors from the call and from reading the response both go through
 * ErrorMapper, and an outer catch builds a Failure with code "999".
 */
package com.fsn.nykaa.cart2.main.data.repository

import android.content.SharedPreferences
import com.fsn.nykaa.cart2.main.data.api.CartApiService
import com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider
import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository
import com.fsn.nykaa.common.data.repository.BaseRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.getResult
import com.fsn.nykaa.nykaa_networking.util.ErrorMapper
import com.fsn.nykaa.nykaa_networking.util.ResultLogger
import com.fsn.nykaa.nykaanetwork.UrlParamsProvider
import com.fsn.nykaa.networksdk.AppInterceptor
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * networkHelper and sharedPreferences are also handed to BaseRepository, which supplies the
 * prepareParamsWithBaseUrl and getErrorMessage used by every method here.
 */
class CartRepositoryImpl(
    private val cartApi: CartApiService,
    private val networkHelper:  UrlParamsProvider,
    private val cartRepositoryHelper: CartUrlProvider,
    private val sharedPreferences: SharedPreferences
) : BaseRepository(networkHelper, sharedPreferences), CheckoutRepository {

    /**
     * Every method body runs inside withContext on this dispatcher, so the blocking network work
     * leaves the caller's thread.
     */
    private val coroutineScope = Dispatchers.IO

    /**
     * Used only by the outer catch in each method; results from ErrorMapper carry whatever code it
     * assigns.
     */
    private val defaultErrorCode = "999"
    private val logTag = CartRepositoryImpl::class.java.simpleName

    override suspend fun fetchOffers(
        isServiceable: Boolean,
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(coroutineScope) {
        // The flag returned here, not isServiceable itself, decides below whether the header
        // variant is used; this path is sent as a DELETE.
        val (isServiceableWeb, apiPath) = cartRepositoryHelper.removeItemUrl(isServiceable)
        val url = networkHelper.buildBaseUrl(apiPath, "api_gateway_url").build()
        // The same params map is passed to the API call afterwards, so anything this step puts
        // into it is sent with the request.
        prepareParamsWithBaseUrl(url.toString(), "api_gateway_url", params)
        try {
            val response = try {
                // A false flag uses the plain delete; a true flag builds a fresh headers map with
                // X-SERVICEABLE set to "true" and reuses the same URL and params.
                if (!isServiceableWeb) {
                    cartApi.delete(
                        url = url.toString(),
                        parameters = params
                    )
                } else {
                    val headers = HashMap<String, String>()
                    headers["X-SERVICEABLE"] = "true"
                    cartApi.deleteWithHeaders(
                        headers = headers,
                        url = url.toString(),
                        parameters = params
                    )
                }
            } catch (e: Exception) {
                // A throw from the network call returns straight out of withContext, so getResult
                // and ResultLogger are skipped for it.
                return@withContext ErrorMapper.map(e)

            }

            try {
                // getResult turns the raw response into an ApiResult; a throw here is mapped the
                // same way as a failed call, and only a result that was read is logged.
                val result = response.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        } catch (e: Exception) {
            ApiResult.Failure(defaultErrorCode, getErrorMessage(e))
        }
    }


    override suspend fun applyOffer(
        isServiceable: Boolean,
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(coroutineScope) {
        // Same flow as fetchOffers, but the path comes from updateItemUrl and the request is a
        // PATCH, or patchWithHeaders when the returned flag is true.
        val (isServiceableWeb, apiPath) = cartRepositoryHelper.updateItemUrl(isServiceable)
        val url = networkHelper.buildBaseUrl(apiPath, "api_gateway_url").build()
        prepareParamsWithBaseUrl(url.toString(), "api_gateway_url", params)
        try {
            val response = try {
                if (!isServiceableWeb) {
                    cartApi.patch(
                        url = url.toString(),
                        parameters = params
                    )
                } else {
                    val headers = HashMap<String, String>()
                    headers["X-SERVICEABLE"] = "true"
                    cartApi.patchWithHeaders(
                        headers = headers,
                        url = url.toString(),
                        parameters = params
                    )
                }
            } catch (e: Exception) {
                // As in fetchOffers, a call failure returns the mapped error at once without
                // reading or logging a response.
                return@withContext ErrorMapper.map(e)

            }

            try {
                val result = response.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        } catch (e: Exception) {
            ApiResult.Failure(defaultErrorCode, getErrorMessage(e))
        }
    }

    override suspend fun removeOffer(
        isServiceable: Boolean,
        params: HashMap<String, String>
    ): ApiResult<Any> = withContext(coroutineScope) {
        // The path comes from refreshCartUrl and the request is a POST, or postWithHeaders when
        // the returned flag is true.
        val (isServiceableWeb, refreshCartUrl) = cartRepositoryHelper.refreshCartUrl(
            isServiceable
        )
        val url = networkHelper.buildBaseUrl(refreshCartUrl, "api_gateway_url").build()
        prepareParamsWithBaseUrl(url.toString(), "api_gateway_url", params)
        try {
            val response = try {
                if (!isServiceableWeb) {
                    cartApi.post(
                        url = url.toString(),
                        parameters = params
                    )
                } else {
                    val headers = HashMap<String, String>()
                    headers["X-SERVICEABLE"] = "true"
                    cartApi.postWithHeaders(
                        headers = headers,
                        url = url.toString(),
                        parameters = params
                    )
                }
            } catch (e: Exception) {
                // A call failure ends the method here with the mapped error.
                return@withContext ErrorMapper.map(e)

            }
            try {
                val result = response.getResult()
                ResultLogger.log(result)
                result
            } catch (e: Exception) {
                ErrorMapper.map(e)
            }
        } catch (e: Exception) {
            ApiResult.Failure(defaultErrorCode, getErrorMessage(e))
        }
    }

    override suspend fun refreshCart(
        isServiceable: Boolean,
        params: HashMap<String, String>
    ): ApiResult<Any> =
        withContext(coroutineScope) {
            // The path comes from addItemRefreshUrl; the calls below are postWithParams and
            // postWithHeadersAlt, whose map argument is named params rather than parameters.
            val (isServiceableWeb, refreshCartUrl) = cartRepositoryHelper.addItemRefreshUrl(
                isServiceable
            )
            // Logs the shared AppInterceptor.serviceableFlag value, which can differ from the
            // isServiceable argument.
            Logger.logDebug(
                logTag,
                "addAndRefresh called with AppInterceptor.serviceableFlag :- ${AppInterceptor.serviceableFlag} ")
            val url = networkHelper.buildBaseUrl(refreshCartUrl, "api_gateway_url").build()
            prepareParamsWithBaseUrl(url.toString(), "api_gateway_url", params)
            try {
                val response = try {
                    if (!isServiceableWeb) {
                        cartApi.postWithParams(
                            url = url.toString(),
                            parameters = params
                        )
                    } else {
                        val headers = HashMap<String, String>()
                        headers["X-SERVICEABLE"] = "true"
                        // Only this branch sends X-SERVICEABLE; whatever
                        // AppInterceptor.serviceableFlag holds is just logged above and plays no
                        // part in the choice.
                        cartApi.postWithHeadersAlt(
                            headers = headers,
                            url = url.toString(),
                            params = params
                        )
                    }
                } catch (e: Exception) {
                    return@withContext ErrorMapper.map(e)

                }
                try {
                    // As in the other methods, a throw while reading the response becomes an
                    // ErrorMapper result instead of reaching the caller.
                    val result = response.getResult()
                    ResultLogger.log(result)
                    result
                } catch (e: Exception) {
                    ErrorMapper.map(e)
                }
            } catch (e: Exception) {
                ApiResult.Failure(defaultErrorCode, getErrorMessage(e))
            }
        }

}
