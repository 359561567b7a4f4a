/*
 * Retrofit description of the send-OTP call: a form-encoded POST to customer/send_otp whose reply
 * is parsed into SendOtpApiResponse and delivered through a Single.
 */
package com.fsn.nykaa.authentication.resetPassword.repository;

import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SendOtpService {
    @FormUrlEncoded
    @POST("customer/send_otp")
    Single<SendOtpApiResponse> sendOtp(
            @Field("mobile_number") String  mobile,
            @Field("email") String email,
            @Field("app_version") String app_version,
            @Field("source") String source,
            @Field("flow") String flow
    );
}
