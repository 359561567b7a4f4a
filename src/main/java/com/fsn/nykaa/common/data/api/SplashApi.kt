/*
 * Declares a suspending GET that takes its complete URL and query map from the caller, sends a
 * form-encoded Content-Type header and returns an untyped BaseResponse.
 */
package com.fsn.nykaa.common.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SplashApi {

    @AdapterAnnotationB
    @GET
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun postForm(
        @Url url: String,
        @QueryMap parameters: Map<String, String>
    ): BaseResponse<Any>

}
