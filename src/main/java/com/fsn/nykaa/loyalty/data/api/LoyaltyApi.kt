/*
 * Declares Retrofit suspend GET calls that take their full URL per call via @Url, each returning a
 * BaseResponse envelope.
 */
package com.fsn.nykaa.loyalty.data.api

import com.fsn.nykaa.loyalty.data.api.model.TargetEarningModel
import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LoyaltyApi {

    @AdapterAnnotationB
    @GET
    suspend fun fetchTargetEarning(
        @Url url: String
    ): BaseResponse<TargetEarningModel>

    @AdapterAnnotationB
    @GET
    suspend fun fetchWithQuery(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): BaseResponse<Any>
}
