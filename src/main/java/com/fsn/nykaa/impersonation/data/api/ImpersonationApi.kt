/*
 * Three suspend Retrofit calls, each taking its full URL per call and decoding the reply as a
 * BaseResponse of GetConsentResponse.
 */
package com.fsn.nykaa.impersonation.data.api

import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ImpersonationApi {
    /**
     * Sends the map as the request body.
     */
    @AdapterAnnotationB
    @POST
    suspend fun updateConsent(
        @Url url: String,
        @Body parameters: Map<String, String>?
    ): BaseResponse<GetConsentResponse>

    /**
     * The same map is sent as query parameters, not as a body.
     */
    @AdapterAnnotationB
    @GET
    suspend fun getConsent(
        @Url url: String,
        @QueryMap parameters: Map<String, String>?
    ): BaseResponse<GetConsentResponse>

    /**
     * Identical in shape to updateConsent; only the URL passed in tells them apart.
     */
    @AdapterAnnotationB
    @POST
    suspend fun sendNotification(
        @Url url: String,
        @Body parameters: Map<String, String>?
    ): BaseResponse<GetConsentResponse>

}
