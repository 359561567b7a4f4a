/*
 * Sends password-related requests two ways. checkNewPassword and resetPassword fill a
 * RequestConfig whose listener forwards the JSON reply or the error, with the caller's tag, to
 * authCallback, then pass it to createVolleyRequest. sendOtp instead builds a Moshi-backed
 * Retrofit client and returns a Single that fails with SendOtpApiResponseError unless the reply's
 * status is success. Only the two-argument constructor sets authCallback, so the Volley calls need
 * that one.
 */
package com.fsn.nykaa.authentication.resetPassword.repository;

import android.app.Activity;

import com.android.volley.Request;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.authentication.mobile_mapping.repository.RetrofitFactory;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponse;
import com.fsn.nykaa.authentication.resetPassword.models.SendOtpApiResponseError;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.nykaanetwork.BaseUrlProvider;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.HashMap;

import org.json.JSONObject;

public class ResetPasswordRepository extends VolleyRequestManager {
    private ApiResponseListener authCallback;

    private Activity activity;


    /**
     * Leaves authCallback unset, so use this constructor only for sendOtp.
     */
    public ResetPasswordRepository(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    public ResetPasswordRepository(Activity activity, ApiResponseListener authCallback) {
        super(activity);
        this.activity = activity;
        this.authCallback = authCallback;
    }

    /**
     * The status test ignores case, so "SUCCESS" passes. Any other status, null included, becomes
     * an error carrying the whole reply.
     */
    private static SingleSource checkSendOtpResponse(SendOtpApiResponse response) {
        if ("success".equalsIgnoreCase(response.getStatus()))
            return Single.just(response);
        SendOtpApiResponseError error = new SendOtpApiResponseError();
        error.response = response;
        return Single.error(error);
    }

    public void checkNewPassword(final String password,final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("new_password", password);

        // onJsonResponse is not an override; onResponse casts and calls it. parseNetworkResponse
        // hands the body back cast to JSONObject and ignores the headers.
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onJsonResponse((JSONObject) response);

            }

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair headers) {
                return (JSONObject) response;
            }

            public void onJsonResponse(JSONObject response) {
                authCallback.onSuccess(response, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // The code is turned into text by concatenation, and tag is the one passed to this
                // call.
                authCallback.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = params;
        // The base URL is picked by this key, here the gateway one, and the body is declared as
        // JSON. resetPassword uses the nykaa base URL and form encoding instead.
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "user/checkpassword";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    public void resetPassword(String phone, String password, String confirmpass,String email, String source, String device_id, String platform, String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("otp", phone);
        params.put("password", password);
        params.put("confirmation", confirmpass);
        params.put("source", source);
        params.put("device_id", device_id);
        params.put("platform", platform);
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {

            @Override
            public void onResponse(Object response) {
                onJsonResponse((JSONObject) response);
            }

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair headers) {
                return (JSONObject) response;
            }

            public void onJsonResponse(JSONObject response) {
                authCallback.onSuccess(response, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                authCallback.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "nykaa_base_url";
        requestConfig.url = "/customer/reset_password";
        requestConfig.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }


    public Single sendOtp(String phone,
                     String email,
                     String app_version,
                     String source,
                     String flow) {
        // Builds the root URL registered under "nykaa_base_url", and SendOtpService's relative
        // path is resolved against it.
        BaseUrlProvider provider = BaseUrlProvider.getInstance(activity);
        String nykaa_base_url = provider.buildBaseUrl("/", "nykaa_base_url").toString();

        // The Single is cold: no request is made until a caller subscribes. subscribeOn moves that
        // work to the io scheduler, so callers choose where to observe results. flatMap routes
        // each reply through checkSendOtpResponse.
        return RetrofitFactory.createMoshiRetrofit(activity.getApplication(), nykaa_base_url, NKUtils.getUserPrefs(activity))
                .create(SendOtpService.class).sendOtp(phone, email, app_version, source, flow)
                .flatMap(ResetPasswordRepository::checkSendOtpResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io());


    }


}
