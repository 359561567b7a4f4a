/*
 * Declares a Retrofit suspend call that POSTs a price-drop nudge request to a URL the caller
 * passes in, and returns the reply as BaseResponse<Any>.
 */
package com.fsn.nykaa.plp_price_drop_nudges.data.api

import com.fsn.nykaa.nykaa_networking.adapter.AdapterAnnotationB
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PriceDropNudgeService {

    @AdapterAnnotationB
    @POST
    suspend fun postPriceDropNudge(
        @Url url: String,
        @Body request: PriceDropNudgesWebConstants.Companion.PriceDropNudgeRequest,
    ): BaseResponse<Any>

}
