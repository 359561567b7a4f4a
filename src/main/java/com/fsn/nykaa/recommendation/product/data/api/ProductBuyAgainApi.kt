/*
 * Declares one suspending Retrofit GET. Because @GET has no path, the full URL must be passed
 * through @Url, and the map supplies the query parameters.
 */
package com.fsn.nykaa.recommendation.product.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ProductBuyAgainApi {

    @AdapterAnnotationB
    @GET()
    suspend fun fetchBuyAgainProducts(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>
}
