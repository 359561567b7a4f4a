/*
 * Declares Retrofit suspend endpoints for cart calls. Each takes a full URL through @Url and a
 * string map that is serialized as the request body, and each returns BaseResponse<Any>. The
 * variants differ only by HTTP method and by whether caller-supplied headers are added through
 * @HeaderMap. The suspend functions are meant to be called from a coroutine.
 */
package com.fsn.nykaa.cart2.main.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface CartApiService {

    @AdapterAnnotationB
    @POST
    suspend fun postWithHeaders(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body parameters: Map<String, String>,
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @POST
    suspend fun post(
        @Url url: String,
        @Body parameters: Map<String, String>,
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun deleteWithHeaders(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body parameters: Map<String, String>
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @HTTP(method = "DELETE", hasBody = true)
    suspend fun delete(
        @Url url: String,
        @Body parameters: Map<String, String>
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @PATCH
    suspend fun patch(
        @Url url: String,
        @Body parameters: Map<String, String>,
    ): BaseResponse<Any>

    @AdapterAnnotationB
    @PATCH
    suspend fun patchWithHeaders(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body parameters: Map<String, String>,
    ): BaseResponse<Any>

    /**
     * Builds the same request as post: a POST with the URL and a map body, and no extra headers.
     */
    @AdapterAnnotationB
    @POST
    suspend fun postWithParams(
        @Url url: String,
        @Body parameters: Map<String, String>,
    ): BaseResponse<Any>

    /**
     * Builds the same request as postWithHeaders. Only the body parameter name differs.
     */
    @AdapterAnnotationB
    @POST
    suspend fun postWithHeadersAlt(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body params: Map<String, String>,
    ): BaseResponse<Any>
}
