package com.fsn.nykaa.authentication.resetPassword.repository;

import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponse;

import io.reactivex.s;

import retrofit2.http.c;
import retrofit2.http.e;
import retrofit2.http.o;

/**
 * The field names are the keys the server receives. ResetPasswordRepository.sendOtp passes its
 * arguments in this same order.
 */
public interface SendOtpService {
    @e
    @o("customer/send_otp")
    s<SendOtpApiResponse> sendOtp(
            @c("mobile_number") String  mobile,
            @c("email") String email,
            @c("app_version") String app_version,
            @c("source") String source,
            @c("flow") String flow
    );
}
