/*
 * Declares one suspending GET whose full URL and query parameters come from the caller, and
 * returns an untyped BaseResponse.
 */
package com.fsn.nykaa.common.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FeatureInfoApi {

    @AdapterAnnotationB
    @GET
    suspend fun fetch(
        @Url url: String,
        @QueryMap parameters: Map<String, String>
    ): BaseResponse<Any>

}
