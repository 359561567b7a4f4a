/*
 * Declares the Retrofit endpoints for the KYC registration flow as suspend functions, so each call
 * runs from a coroutine and returns the parsed body directly. Four methods post different JSON
 * request types to the same bulkuser/nykaad path. Documents are uploaded as multipart to
 * bulkuser/nykaadV2, and the pin-code lookup replaces the base URL with one the caller supplies.
 */
package com.fsn.nykaa.registration.network

import com.fsn.nykaa.registration.data.BusinessInfoRequest
import com.fsn.nykaa.registration.data.DocRemoveRequest
import com.fsn.nykaa.registration.data.GeneralInfoRequest
import com.fsn.nykaa.registration.data.KycUpdateResponse
import com.fsn.nykaa.registration.data.PinCodeResponse
import com.fsn.nykaa.registration.data.ShopAddressInfoRequest
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface KycApi {

    /**
     * deviceType defaults to ANDROID, so callers normally pass nothing. The Content-Type header is
     * sent even though a GET carries no body.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("bulkuser/nykaadData")
    suspend fun getKycData(
        @Query("deviceType") string: String = "ANDROID"
    ): RegistrationModel

    @Headers("Content-Type: application/json")
    @POST("bulkuser/nykaad")
    suspend fun updateShopAddress(
        @Body shopAddressRequest: ShopAddressInfoRequest
    ): KycUpdateResponse

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET
    suspend fun getPinCodeDetails(
        @Url url: String,
        @Query("pincode") string:String,
        @Header("Authorization") token: String):PinCodeResponse

    @Multipart
    @POST("bulkuser/nykaadV2")
    @JvmSuppressWildcards
    suspend fun uploadDocument(
        @PartMap params: Map<String, RequestBody>,
        @Part image: MultipartBody.Part
    ): KycUpdateResponse

    @Headers("Content-Type: application/json")
    @POST("bulkuser/nykaad")
    suspend fun removeDocument(
        @Body removeRequest: DocRemoveRequest
    ): KycUpdateResponse

    @Headers("Content-Type: application/json")
    @POST("bulkuser/nykaad")
    suspend fun updateBusinessInfo(
        @Body businessInfoRequest: BusinessInfoRequest
    ): KycUpdateResponse

    @Headers("Content-Type: application/json")
    @POST("bulkuser/nykaad")
    suspend fun updateGeneralInfo(
        @Body generalInfoRequest: GeneralInfoRequest
    ): KycUpdateResponse
}
