/*
 * Declares the suspend Retrofit GET call to the widget brand-recommendation endpoint, passing
 * every query parameter through one map.
 */
package com.fsn.nykaa.recommendation.brand.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BrandRecommendationApi {

    @GET("/brands/reco/widget")
    @AdapterAnnotationB
    suspend fun getBrandRecommendationForWidget(@QueryMap params: Map<String, String>): BaseResponse<Any>
}
