/*
 * Retrofit endpoint that fetches the brand menu with a suspend GET. The caller supplies the query
 * parameters, and the response is a BaseResponse with an untyped payload.
 */
package com.fsn.nykaa.hometabs.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BrandMenuApi {

    @AdapterAnnotationB
    @GET("/app-api/index.php/brand/menu")
    suspend fun fetchBrandMenu(
        @QueryMap params: Map<String,String>,
    ): BaseResponse<Any>
}
