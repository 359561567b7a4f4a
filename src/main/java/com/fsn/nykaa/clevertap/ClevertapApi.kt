/*
 * Declares the Retrofit suspend call that POSTs an EventData as JSON to the "1/upload" path. The
 * account id and passcode are sent as request headers, and the parsed BaseResponse is returned.
 */
package com.fsn.nykaa.clevertap

import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ClevertapApi {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("1/upload")
    suspend fun uploadEvent(
        @Header("X-CleverTap-Account-Id") clevertapAccountID:String,
        @Header("X-CleverTap-Passcode") clevertapPasscode:String,
        @Body eventData: CleverTapEventModel.EventData,
    )
    : BaseResponse<Any>
}
