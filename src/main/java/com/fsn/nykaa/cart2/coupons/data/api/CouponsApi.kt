/*
 * Retrofit service with two suspend POST calls that take the full URL at call time and send a
 * string map as the JSON body. One also sends a header map, and both return a BaseResponse with an
 * untyped payload.
 */
package com.fsn.nykaa.cart2.coupons.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface CouponsApi {

    @AdapterAnnotationB
    @POST
    suspend fun postWithHeaders(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body params: Map<String, String>
    ): BaseResponse<Any?>

    @AdapterAnnotationB
    @POST
    suspend fun postWithoutHeaders(
        @Url url: String,
        @Body params: Map<String, String>
    ): BaseResponse<Any?>
}
