/*
 * Builds form parameters for OTP, existence-check, login, registration and forgot-password calls.
 * Each set is posted with NykaaRestClient.postAuthenticated, and the reply goes through a listener
 * bound to that call's tag. Successes go to AuthResponseParser, which picks its handling by the
 * tag, and errors go straight to the ApiResponseListener. Every public method calls setRequestTag
 * first, because that call replaces the responseListener field the post reads.
 */
package com.fsn.nykaa.authentication.models.controllers;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.authentication.models.parser.AuthResponseParser;
import com.fsn.nykaa.listeners.ApiResponseListener;

import java.util.HashMap;

import org.json.JSONObject;

public class AuthController{
    private final ApiResponseListener authCallback;
    /**
     * Overwritten by each public call before its request goes out. The callbacks of each request
     * use the tag that request was sent with.
     */
    private String requestTag="";

    public AuthController(ApiResponseListener authCallback){
        this.authCallback = authCallback;
    }

    /**
     * Each request gets its own listener, which keeps the tag it was sent with.
     */
    private NykaaResponseListener responseListener = createListener("");

    /**
     * The parameter shadows the requestTag field, so the callbacks read this captured value and a
     * later setRequestTag cannot retag a reply that is still pending.
     */
    private NykaaResponseListener createListener(final String requestTag) {
        return new NykaaResponseListener() {
        @Override
        public void onSuccess(Object response) {
            // The parser's constructor does all the work, so the object is not kept. The cast
            // assumes the client delivers a JSONObject on success.
            new AuthResponseParser(authCallback,(JSONObject) response,requestTag);
        }

        @Override
        public void onError(NykaaResponseListener.ApiError2 error) {
            // Concatenating with an empty string gives the code as text, so a code of 401 arrives
            // as "401".
            authCallback.onError(error.getErrorCode()+"",error.getMessage(),error.getData(),requestTag, error.getTitle(), error.getErrorHandler());
        }
    };
    }

    /**
     * Must run before the post, since each method passes the responseListener field as it stands
     * at that moment.
     */
    private void setRequestTag(String tag){
        requestTag = tag;
        responseListener = createListener(tag);
    }

    public void sendOtp(Context context,HashMap<String,String> params,String tag){
        setRequestTag(tag);
        // Posting a fresh copy keeps the sent map apart from the caller's, so later edits to
        // params don't reach it. verifyOtp passes the caller's map as is.
        HashMap<String,String> localCopy = new HashMap<>();
        localCopy.putAll(params);
        NykaaRestClient.getInstance(context).postAuthenticated("/customer/send_otp", localCopy, responseListener, tag);
    }

    public void verifyOtp(Context context,HashMap<String,String> params,String tag){
        setRequestTag(tag);
        NykaaRestClient.getInstance(context).postAuthenticated("/customer/verify_otp", params, responseListener, tag);
    }

    public void checkExistence(Context context, String emailPhone, String tag, String reCaptchaResponse){
        setRequestTag(tag);
        HashMap<String,String> params = new HashMap<>();

        if(TextUtils.isDigitsOnly(emailPhone)){
            params.put("mobile_number",emailPhone);
        } else {
            params.put("email",emailPhone);
        }

        // A non-empty captcha token switches to the v1 endpoint and is sent along.
        if(!TextUtils.isEmpty(reCaptchaResponse)){
            params.put("g-recaptcha-response", reCaptchaResponse);
            NykaaRestClient.getInstance(context).postAuthenticated("/customer/check_existence_v1", params, responseListener, tag);
        } else {
            NykaaRestClient.getInstance(context).postAuthenticated("/customer/check_existence", params, responseListener, tag);
        }


    }

    public void login(Context context, boolean isEmail, String emailPhone, String password, int customerId, String tag, String reCaptchaResponse, boolean smartOtpCheck){
        setRequestTag(tag);
        HashMap<String,String> params = new HashMap<>();

        // An empty emailPhone sends neither key.
        if(!TextUtils.isEmpty(emailPhone)){
            if(isEmail){
                params.put("email",emailPhone);
            } else {
                params.put("mobile_number",emailPhone);
            }
        }
        params.put("password", password);
        // Zero means no id, so the key is left out; 1234 is sent as "1234".
        if(customerId != 0) params.put("customer_id", customerId+"");
        params.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        // The captcha branch wins, so with a token smartOtpCheck is ignored. Without a token,
        // smartOtpCheck adds smart=1 and also uses login_v1; otherwise the plain login endpoint is
        // used.
        if(!TextUtils.isEmpty(reCaptchaResponse)){
            params.put("g-recaptcha-response", reCaptchaResponse);
            NykaaRestClient.getInstance(context).postAuthenticated("/customer/login_v1", params, responseListener, tag);
        } else {
            if(smartOtpCheck){
                params.put("smart","1");
                NykaaRestClient.getInstance(context).postAuthenticated("/customer/login_v1", params, responseListener, tag);
            } else {
                NykaaRestClient.getInstance(context).postAuthenticated("/customer/login", params, responseListener, tag);
            }
        }

    }

    public void register(Context context, String mobileNo, String email, String password, String firstname, String tag, String otp) {
        setRequestTag(tag);
        HashMap<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(mobileNo)) params.put("mobile_number",mobileNo);
        if(!TextUtils.isEmpty(email)) params.put("email",email);
        params.put("password",password);
        // Splits at the first space only. "Asha Rani Kumar" gives firstname "Asha" and lastname
        // "Rani Kumar", "Asha" gives no lastname, and " Asha" gives an empty firstname and
        // lastname "Asha".
        String[] splits = firstname.split(" ",2);
        params.put("firstname",splits[0]);
        if(splits.length>1) params.put("lastname",splits[1]);

        params.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("otp",otp);

        NykaaRestClient.getInstance(context).postAuthenticated("/customer/register", params, responseListener, tag);
    }

    public void forgotPassword(Context context,String emailPhone,int custId,String tag){
        setRequestTag(tag);
        HashMap<String,String> params = new HashMap<>();
        // Any non-empty value is sent under email, digits included. Otherwise custId is sent as
        // text, so 0 goes out as "0".
        if(!TextUtils.isEmpty(emailPhone)) params.put("email", emailPhone); else params.put("customer_id", custId+"");
        NykaaRestClient.getInstance(context).postAuthenticated("/customer/forgot_password", params, responseListener, tag);
    }
}
