/*
 * Sends a product review to the "/products/submit_reviews" endpoint under the "nykaa_base_url"
 * base, using the Volley request manager it extends. submitReview passes the caller's parameter
 * map and request tag to createVolleyRequest. Its listener casts the raw response to JSONObject
 * and hands it to the caller's ResponseCallback with the same tag, and API errors go to the same
 * callback's onError with that tag.
 */
package com.fsn.nykaa.pdp.rateandreview.utils;

import android.content.Context;

import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class RateReviewNetworkUtil extends VolleyRequestManager {

    private static RateReviewNetworkUtil instance;
    Context context;

    RateReviewNetworkUtil(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Returns the stored instance when the field is set; otherwise it builds a new object on the
     * given context.
     */
    public static RateReviewNetworkUtil getInstance(Context context){
        return instance == null ? new RateReviewNetworkUtil(context) : instance;
    }

    public void submitReview(HashMap review_params, final String requestTag, final ResponseCallback callback){
        createVolleyRequest(review_params, "/products/submit_reviews", 1, requestTag, new NykaaNetworkRequest.ResponseListener<JSONObject>(){
            public void handleResponse(JSONObject jsonObject) {
                Logger.logDebug("RateReviewNetworkUtil","In onResponse");
                // Exceptions thrown by the caller's onResponse are caught and printed, so they
                // never reach the request manager; onError has no such guard.
                try{
                    callback.onResponse(jsonObject, requestTag);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair customField) {
                Logger.logDebug("RateReviewNetworkUtil", "Response  = " + response);
                // The raw response is cast directly, so a response that is not a JSONObject throws
                // ClassCastException here.
                return (JSONObject) response;
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                Logger.logDebug("RateReviewNetworkUtil", "In Error");
                callback.onError(error, requestTag);
            }

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
        },"nykaa_base_url");
    }
}
