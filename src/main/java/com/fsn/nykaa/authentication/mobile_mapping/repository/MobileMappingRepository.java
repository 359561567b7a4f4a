/*
 * Wraps the mapping endpoints as RxJava Singles that succeed only when the server reports success.
 * Each public method builds the API from the shared Moshi Retrofit and calls one endpoint with
 * fields taken from the request object. It then routes the wrapper through a parser that either
 * emits the inner response or fails with a MobileMappingAPIFailResponse holding that same inner
 * response. The network work is subscribed on the IO scheduler, so callers choose their own
 * observe thread.
 */
package com.fsn.nykaa.authentication.mobile_mapping.repository;

import android.app.Application;

import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.authentication.mobile_mapping.model.CommonAPIResponse;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIFailResponse;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIRequest;
import com.fsn.nykaa.authentication.mobile_mapping.model.MobileMappingAPIsResponse;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

public class MobileMappingRepository extends VolleyRequestManager {
    /**
     * Single shared instance; volatile so that other threads see a fully built repository once the
     * double-checked lock publishes it.
     */
    private static volatile MobileMappingRepository instance;
    private Application application;

    /**
     * Only the first call's Application is used, because later calls find the instance already set
     * and ignore their argument. The whole method is synchronized, so the inner lock and second
     * null check run as re-checks within that lock.
     */
    public static synchronized MobileMappingRepository getInstance(Application application) {
        if (instance == null) {
            synchronized (MobileMappingRepository.class) {
                if (instance == null) {
                    instance = new MobileMappingRepository(application);
                }
            }
        }
        return instance;
    }

    private MobileMappingRepository(Application application) {
        super(application);
        this.application=application;
    }

    public Single<MobileMappingAPIsResponse>  suggestMobileNumber(MobileMappingAPIRequest request) {
        // RetrofitFactory caches its Retrofit, so the base URL and prefs built here take effect
        // only on the first call into the factory; create still makes a new interface proxy each
        // time.
        MobileMappingApi mobileMappingApi = RetrofitFactory
                .createMoshiRetrofit(application,
                        BaseUrlProvider.getInstance(application)
                                .buildBaseUrl("/", "nykaa_base_url").toString(),
                        NKUtils.getUserPrefs(application))
                .create(MobileMappingApi.class);

        // flatMap turns a non-success status into an error signal, and subscribeOn makes the HTTP
        // call run on an IO thread rather than on the subscriber's thread.
        return mobileMappingApi.suggestMobileNumber(request.getToken())
                .flatMap(response ->
                        parseSuggestResponse(response)
                ).subscribeOn(Schedulers.io());
    }

    public Single<MobileMappingAPIsResponse> sendMappingOtp(MobileMappingAPIRequest request) {
        MobileMappingApi mobileMappingApi = RetrofitFactory
                .createMoshiRetrofit(application,
                        BaseUrlProvider.getInstance(application)
                                .buildBaseUrl("/", "nykaa_base_url").toString(),
                        NKUtils.getUserPrefs(application))
                .create(MobileMappingApi.class);

        return mobileMappingApi
                .sendMappingOtp(request.getToken(),
                        request.getMobile_number(),
                        request.getNew_mobile_number(),
                        request.getApp_version())
                .flatMap(response ->
                        parseSendOtpResponse(response)
                ).subscribeOn(Schedulers.io());


    }

    public Single<MobileMappingAPIsResponse> verifyMappingOtp(MobileMappingAPIRequest request) {
        MobileMappingApi mobileMappingApi = RetrofitFactory
                .createMoshiRetrofit(application,
                        BaseUrlProvider.getInstance(application)
                                .buildBaseUrl("/", "nykaa_base_url").toString(),
                        NKUtils.getUserPrefs(application))
                .create(MobileMappingApi.class);

        return mobileMappingApi
                .verifyMappingOtp(request.getToken(),
                        request.getOtp(),
                        request.getMobile_number(),
                        request.getNew_mobile_number(),
                        request.getApp_version())
                .flatMap(response ->
                        parseVerifyOtpResponse(response)
                ).subscribeOn(Schedulers.io());

    }

    /**
     * The comparison is case-insensitive, so "SUCCESS" also passes, and a null status goes to the
     * error branch. On failure the inner response is still attached to the error so callers can
     * read the server's details.
     */
    private static SingleSource<MobileMappingAPIsResponse> parseSuggestResponse(CommonAPIResponse response) {
        if ("success".equalsIgnoreCase(response.getStatus())) {
            return Single.just(response.getMobileMappingAPIsResponse());
        } else {
            MobileMappingAPIFailResponse error = new MobileMappingAPIFailResponse();
            error.response = response.getMobileMappingAPIsResponse();
            return Single.error(error);
        }
    }

    private static SingleSource<MobileMappingAPIsResponse> parseSendOtpResponse(CommonAPIResponse response) {
        if ("success".equalsIgnoreCase(response.getStatus())) {
            return Single.just(response.getMobileMappingAPIsResponse());
        } else {
            MobileMappingAPIFailResponse error = new MobileMappingAPIFailResponse();
            error.response =  response.getMobileMappingAPIsResponse();
            return Single.error(error);
        }
    }

    private static SingleSource<MobileMappingAPIsResponse> parseVerifyOtpResponse(CommonAPIResponse response) {
        if ("success".equalsIgnoreCase(response.getStatus())) {
            return Single.just(response.getMobileMappingAPIsResponse());
        } else {
            MobileMappingAPIFailResponse error = new MobileMappingAPIFailResponse();
            error.response = response.getMobileMappingAPIsResponse();
            return Single.error(error);
        }
    }

}
