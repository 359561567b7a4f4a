/*
 * Declares a Retrofit suspend GET call that sends the given map as query parameters and returns
 * the body wrapped in BaseResponse.
 */
package com.fsn.nykaa.bestprice.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface OfferDetailsApi {
    @GET("/products/best/offer/details")
    @AdapterAnnotationB
    suspend fun fetchOfferDetails(@QueryMap params: Map<String, String>): BaseResponse<Any>
}
