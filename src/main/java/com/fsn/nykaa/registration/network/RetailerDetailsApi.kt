/*
 * Exposes one Retrofit suspend call that fetches retailer details from an internal endpoint and
 * parses them into BdeModelResponse.
 */
package com.fsn.nykaa.registration.network

import com.fsn.nykaa.registration.vm.BdeModelResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface RetailerDetailsApi {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("internal-apis/retailers/get-retailer-details")
    suspend fun getRetailerDetails(): BdeModelResponse

}
