/*
 * Declares generic Retrofit suspend calls for wallet endpoints whose URL the caller passes on each
 * call. GET adds an optional map of query values, POST sends a string map as the body, and both
 * return an untyped BaseResponse.
 */
package com.fsn.nykaa.wallet.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WalletApiService {

    @AdapterAnnotationB
    @GET
    suspend fun getRequest(@Url url: String,
                           @QueryMap params: Map<String, String>?): BaseResponse<Any>

    @AdapterAnnotationB
    @POST
    suspend fun postRequest(@Url url: String,
                            @Body bodyParams: Map<String, String>): BaseResponse<Any>


    /**
     * Holds the wire names of query keys, e.g. IS_REWARD_REQUIRED.param is "isRewardRequired".
     */
    enum class QueryParam( val param: String) {
        PAGE("page"),
        COUNT("count"),
        DOMAIN("domain"),
        FROM("from"),
        SIZE("size"),
        IS_REWARD_REQUIRED("isRewardRequired")
    }
}
