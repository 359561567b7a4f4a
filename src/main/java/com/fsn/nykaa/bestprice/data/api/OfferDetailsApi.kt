package com.fsn.nykaa.bestprice.data.api

import com.fsn.nykaa.nykaa_networking.adapter.ResponseAdapter
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.f
import retrofit2.http.u

interface OfferDetailsApi {
    /**
     * The payload comes back as BaseResponse<Any>, so callers parse its contents themselves.
     */
    @f("/products/best/offer/details")
    @ResponseAdapter
    suspend fun fetchOfferDetails(@u params: Map<String, String>): BaseResponse<Any>
}
