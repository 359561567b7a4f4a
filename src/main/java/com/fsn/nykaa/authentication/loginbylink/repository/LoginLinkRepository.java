/*
 * Sends a login-link token to the server as a form-encoded request and passes the outcome to the
 * ApiResponseListener given at construction. loginByLink builds a response listener. Its success
 * path passes the JSONObject to callback.onSuccess with an empty action. Its error path forwards
 * the error's code, message, response, title and handler to callback.onError. The request is
 * assembled in a RequestConfig and handed to a new VolleyRequestManager.
 */
package com.fsn.nykaa.authentication.loginbylink.repository;

import android.content.Context;

import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginLinkRepository extends VolleyRequestManager {
    private Context context;
    private ApiResponseListener callback;

    public LoginLinkRepository(Context context, ApiResponseListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public void loginByLink(String token) {
        NykaaNetworkRequest.ResponseListener loginRescuePageListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair requestPair) {
                JSONObject jsonObject = (JSONObject) response;
                return jsonObject;
            }

            public void handleResponse(JSONObject response) {
                callback.onSuccess(response,"" );
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
        // The numeric code becomes a string by concatenation with an empty string, and the action
        // argument is always empty.
        callback.onError(error.getCode()+"",error.getMessage2(),error.getResponse(),"",error.getTitle(), error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
        };

        // The token is sent under the form field loginlink_token, and a null token goes into the
        // map as it is.
        HashMap<String, String> params = new HashMap<>();
        params.put("loginlink_token", token);

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = loginRescuePageListener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "nykaa_base_url";
        requestConfig.url = "customer/loginvialink";
        requestConfig.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        requestConfig.method = 1;
        new VolleyRequestManager(context).createVolleyRequest(requestConfig);
    }
}
