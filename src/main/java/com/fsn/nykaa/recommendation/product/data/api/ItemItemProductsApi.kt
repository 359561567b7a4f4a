package com.fsn.nykaa.recommendation.product.data.api

import com.fsn.nykaa.nykaa_networking.adapter.NetworkResponseAdapter
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ItemItemProductsApi {
    @NetworkResponseAdapter
    @GET
    suspend fun fetchItemItemProducts(
        @Url url: String,
        @retrofit2.http.QueryMap queryParams: Map<String, String>
    ): BaseResponse<Any>
}
