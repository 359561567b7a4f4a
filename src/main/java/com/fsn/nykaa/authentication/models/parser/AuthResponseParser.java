/*
 * Acts on a successful JSON reply according to the tag its request was sent with. The constructor
 * does all the work and calls the ApiResponseListener at most once. OTP and forgot-password tags
 * pass the JSON straight on, existence tags turn it into UserExistenceData, and register and login
 * tags pass it on after a null check.
 */
package com.fsn.nykaa.authentication.models.parser;

import com.fsn.nykaa.authentication.models.data.UserExistenceData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponseParser{
    private ApiResponseListener authCallback;
    private String tag;

    public AuthResponseParser(ApiResponseListener authCallback,JSONObject response,String tag) {
        this.tag = tag;
        this.authCallback = authCallback;
        

        // A null tag throws here, and a tag matching no case produces no callback.
        switch(tag){
            case "sendOtpTag":
            case "resendOtpTag":
            case "verifyOtpTag":
            case "forgotPassCustTag":
                authCallback.onSuccess(response,tag);
                break;

            case "checkEmailPhone":
            case "checkEmailPhoneForOptional":
                parseExistence(response);
                break;
                
            case "registerCustTag":
            case "loginCustTag":
                parseLogin(response);
                break;
        }
    }

    private void parseExistence(JSONObject response){
        if(response!=null){
            Gson gson = new GsonBuilder().create();
            UserExistenceData data = gson.fromJson(response.toString(), UserExistenceData.class);

            // getBoolean accepts true or false, or their strings. Any other value throws and
            // leaves otpStatus as Gson left it.
            if(response.has("otp_status")){
                try {
                    data.setOtpStatus(response.getBoolean("otp_status") ? 1 : 0);
                } catch (JSONException ignored) {}
            } else {
                data.setOtpStatus(-1);
            }
            authCallback.onSuccess(data,tag);
        } else {
            // A null reply becomes an error with an empty code and a generic title and message.
            authCallback.onError("","Something went wrong",null,tag, "Error", null);
        }
    }

    private void parseLogin(JSONObject response){
        if(response != null){
            authCallback.onSuccess(response,tag);
        } else {
            authCallback.onError("","Something went wrong",null,tag, "Error", null);
        }
    }

}
