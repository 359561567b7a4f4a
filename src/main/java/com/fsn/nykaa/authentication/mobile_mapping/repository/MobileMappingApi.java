/*
 * Declares the Retrofit endpoints for mapping a customer's mobile number: fetching a suggested
 * number, sending a mapping OTP, and verifying it. Each call posts form-encoded fields, always
 * including the token, and returns an RxJava Single of the common response wrapper.
 */
package com.fsn.nykaa.authentication.mobile_mapping.repository;

import com.fsn.nykaa.authentication.mobile_mapping.model.CommonAPIResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MobileMappingApi {

    /**
     * Posts both the current and the new number with the app version; the verify call below
     * repeats these same fields and adds the otp.
     */
    @FormUrlEncoded
    @POST("customer/send_mapping_otp")
    Single<CommonAPIResponse> sendMappingOtp(@Field("token") String token,
                                             @Field("mobile_number") String phone,
                                             @Field("new_mobile_number") String newMobileNumber,
                                             @Field("app_version") String appVersion);


    @FormUrlEncoded
    @POST("customer/suggest_mobile_number")
    Single<CommonAPIResponse> suggestMobileNumber(@Field("token") String token);

    @FormUrlEncoded
    @POST("customer/verify_mapping_otp")
    Single<CommonAPIResponse> verifyMappingOtp(@Field("token") String token,
                                               @Field("otp") String otp,
                                               @Field("mobile_number") String phone,
                                               @Field("new_mobile_number") String newMobileNumber,
                                               @Field("app_version") String appVersion);

}
