/*
 * Retrofit interface whose one suspend call POSTs a string map as the request body to a
 * caller-supplied URL, which replaces the base URL, and returns the wrapped response.
 */
package com.fsn.nykaa.offernudges.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface OffersApi {


    @AdapterAnnotationB
    @POST
    suspend fun postWithParams(@Url url: String,
                               @Body hashMap: Map<String, String>): BaseResponse<Any?>

}
