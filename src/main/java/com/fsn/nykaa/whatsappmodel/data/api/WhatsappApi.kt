/*
 * Retrofit endpoints for reading and changing the WhatsApp opt-in status, each taking the full URL
 * at call time and returning a BaseResponse with an untyped payload.
 */
package com.fsn.nykaa.whatsappmodel.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WhatsappApi {

    @AdapterAnnotationB
    @Headers("Content-Type: application/json")
    @PUT
    suspend fun updateOptInStatus(
        @Url url: String,
        @Body params: Map<String, String>
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @GET
    suspend fun getOptInStatus(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): BaseResponse<Any>

}
