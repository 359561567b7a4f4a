/*
 * Declares a Retrofit GET endpoint for product details that sends every map entry as a query
 * parameter and returns an untyped BaseResponse.
 */
package com.fsn.nykaa.pdp2.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PdpApi {

    @AdapterAnnotationB
    @GET("/app-api/index.php/products/details")
    suspend fun getProductDetails(
        @QueryMap params: @JvmSuppressWildcards Map<String, String>,
    ): BaseResponse<Any>
}
