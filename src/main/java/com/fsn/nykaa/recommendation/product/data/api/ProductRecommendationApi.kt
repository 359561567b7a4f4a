/*
 * Declares two suspending Retrofit GETs with fixed paths, each taking its query string from a map.
 * The leading slash makes each path resolve from the base URL's host, replacing any path the base
 * URL has.
 */
package com.fsn.nykaa.recommendation.product.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ProductRecommendationApi {
    @GET("/products/reco/widget")
    @AdapterAnnotationB
    suspend fun fetchWidgetProducts(
        @QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>

    @GET("/app-api/index.php/products/reco/list")
    @AdapterAnnotationB
    suspend fun fetchRecoList(
        @QueryMap hashMap: Map<String, String>
    ): BaseResponse<Any>
}
