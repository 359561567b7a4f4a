/*
 * Declares one suspending Retrofit POST to a per-call URL. The map is sent as the request body
 * through the configured converter.
 */
package com.fsn.nykaa.recommendation.product.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ProductPostApi {

    @AdapterAnnotationB
    @POST
    suspend fun postProducts(
        @Url url: String,
        @Body params: Map<String, String>
    ): BaseResponse<Any>
}
