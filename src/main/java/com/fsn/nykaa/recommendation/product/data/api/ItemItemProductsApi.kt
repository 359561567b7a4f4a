/*
 * Declares one suspending Retrofit GET. The full URL is supplied per call through @Url, and the
 * query string is built from the map.
 */
package com.fsn.nykaa.recommendation.product.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ItemItemProductsApi {
    @AdapterAnnotationB
    @GET
    suspend fun fetchItemItemProducts(
        @Url url: String,
        @retrofit2.http.QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>
}
