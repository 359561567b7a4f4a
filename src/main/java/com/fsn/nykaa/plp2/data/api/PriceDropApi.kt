/*
 * A Retrofit service with a single GET whose full URL comes from the caller through @Url, with the
 * map sent as query parameters.
 */
package com.fsn.nykaa.plp2.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Price-drop API, called by resolved URL.
 */
interface PriceDropApi {

    @AdapterAnnotationB
    @GET
    suspend fun getPriceDropProductsByUrl(
        @Url pathUrl: String,
        @QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>
}
