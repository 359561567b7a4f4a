/*
 * Declares Retrofit endpoints for the profile-deletion flow, each taking its full URL at call time
 * through @Url instead of a path fixed in an annotation.
 */
package com.fsn.nykaa.profile.delete.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ProfileDeleteApi {

    /**
     * Sends params as URL query parameters, unlike the three POST methods.
     */
    @GET
    @AdapterAnnotationB
    suspend fun fetch(
        @Url url: String,
        @QueryMap params: MutableMap<String, String>
    ): BaseResponse<Any>

    /**
     * The POST methods serialise the params map as the request body through the configured
     * converter.
     */
    @POST
    @AdapterAnnotationB
    suspend fun submitDelete(@Url url: String, @Body params: MutableMap<String, String>): BaseResponse<Any>

    @POST
    @AdapterAnnotationB
    suspend fun confirmDelete(@Url url: String, @Body params: MutableMap<String, String>): BaseResponse<Any>

    @POST
    @AdapterAnnotationB
    suspend fun cancelDelete(@Url url: String, @Body params: MutableMap<String, String>): BaseResponse<Any>
}
