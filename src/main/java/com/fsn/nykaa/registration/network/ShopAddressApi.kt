/*
 * Defines Retrofit calls for the shop-address step, and each one takes its full URL from the
 * caller through @Url instead of a fixed path. Reading wraps Response in BaseResponse. Submitting
 * posts a ShopAddressRequest as JSON and leaves the result payload untyped as Any.
 */
package com.fsn.nykaa.registration.network

import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.registration.data.ShopAddressRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ShopAddressApi {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET
    suspend fun getKycData(
        @Url url: String,
        @Query("deviceType") string: String = "ANDROID"
    ): BaseResponse<Response>

    @Headers("Content-Type: application/json")
    @POST
    suspend fun submitShopAddress(
        @Url url: String,
        @Body shopAddressRequest: ShopAddressRequest
    ): BaseResponse<Any>
}
