/*
 * Issues GET requests for offer listings, inventory data, product lists, search results and
 * recommendations through the VolleyRequestManager base class. Each public method wraps the
 * caller's ResponseCallback in an anonymous ResponseListener. In that listener,
 * parseNetworkResponse turns the raw body into the result object, onResponse casts that result
 * back and hands it on, and onError passes the ApiError2 through. The caller's requestTag travels
 * with both outcomes, so one ResponseCallback can serve several requests and tell their replies
 * apart. Each request also gives the request manager a relative path and a base-URL tag.
 */
package com.fsn.nykaa.plp.viewpresenter;

import android.content.Context;

import com.android.volley.Request;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ApiError2;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest.ResponseListener;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.plp.model.PLPModel;
import com.fsn.nykaa.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class PlpNetworkClient extends VolleyRequestManager {
    private static final String TAG= "com.fsn.nykaa.plp.viewpresenter.b";

    private static PlpNetworkClient instance;
    private Context context;

    /**
     * Private, so instances come only from getInstance; the context is also handed to the
     * VolleyRequestManager base.
     */
    private PlpNetworkClient(Context context){
        super(context);
        this.context=context;
    }

    public static PlpNetworkClient getInstance(Context context){
        if(instance == null){
            return new PlpNetworkClient(context);
        }

        return instance;
    }

    /**
     * Requests the offer product listing with the given query params. Unlike the other methods, it
     * fills a RequestConfig field by field rather than calling the positional createVolleyRequest
     * overload.
     */
    public void getOfferProductList(HashMap<String, String> params, final String requestTag, final ResponseCallback listener){
        ResponseListener responseListener=new ResponseListener() {
            public void handleResponse(PLPModel response) {
                Logger.logDebug(TAG,"In onResponse" );
                // Exceptions thrown by the caller's onResponse are printed and swallowed here, so
                // a failing callback does not escape this listener; onError has no such guard.
                try {
                    listener.onResponse(response, requestTag);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public PLPModel parseNetworkResponse(Object response, KeyValuePair headers) {
                Logger.logDebug(TAG,"Response  = "+ response);
                // The cast needs a JSONObject body, otherwise it throws ClassCastException before
                // any parsing starts.
                return new PLPModel().parseProductListAPI((JSONObject) response);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug(TAG,"In Error" );
                listener.onError(error, requestTag);
            }

            @Override
            public void onResponse(Object response) {
                // Casts to PLPModel, so it depends on receiving the value that
                // parseNetworkResponse produced.
                handleResponse((PLPModel) response);
            }
        };
        // Each field set here matches one argument that the other methods pass positionally to
        // createVolleyRequest.
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.params = params;
        requestConfig.listener = responseListener;
        requestConfig.reqTag = requestTag;
        requestConfig.baseUrlRequestTag = "nykaa_base_url";
        requestConfig.method = Request.Method.GET;
        requestConfig.url = "/products/list/offer";
        createVolleyRequest(requestConfig);
    }

    /**
     * Fetches inventory data and hands the caller the raw JSONObject without building a model,
     * under the home_call_url base-URL tag.
     */
    public void getInventoryData(HashMap<String, String> params, final String requestTag, final ResponseCallback listener){
        ResponseListener responseListener=new ResponseListener() {
            public void handleResponse(JSONObject response) {
                // No try/catch here, unlike the PLPModel methods, so an exception from the
                // caller's onResponse propagates out of this listener.
                listener.onResponse(response, requestTag);
            }

            @Override
            public JSONObject parseNetworkResponse(Object response, KeyValuePair headers) {
                // Only casts the body; a body that is not a JSONObject fails with
                // ClassCastException.
                return (JSONObject)response;
            }

            @Override
            public void onError(ApiError2 error) {
                listener.onError(error, requestTag);
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }
        };
        // Positional order is params, relative path, HTTP method, request tag, listener, base-URL
        // tag.
        createVolleyRequest(params, "/inventory/data/json/", Request.Method.GET, requestTag, responseListener, "home_call_url");
    }

    /**
     * Loads the v2 product list; its listener behaves like getOfferProductList's, parsing the body
     * into a PLPModel.
     */
    public void getProductListV2(HashMap<String, String> params, final String requestTag, final ResponseCallback listener){
        ResponseListener responseListener=new ResponseListener() {
            public void handleResponse(PLPModel response) {
                Logger.logDebug(TAG,"In onResponse" );
                try {
                    listener.onResponse(response, requestTag);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public PLPModel parseNetworkResponse(Object response, KeyValuePair headers) {
                Logger.logDebug(TAG,"Response  = "+ response);
                return new PLPModel().parseProductListAPI((JSONObject) response);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug(TAG,"In Error" );
                listener.onError(error, requestTag);
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((PLPModel) response);
            }
        };
        createVolleyRequest(params, "/products/list/v2", Request.Method.GET, requestTag, responseListener, "nykaa_base_url");
    }

    /**
     * Runs a product search and parses the results the same way as the listing methods, so search
     * callers also receive a PLPModel. It is the only method here that uses the search_base_url
     * tag.
     */
    public void searchProducts(HashMap<String, String> params, final String requestTag, final ResponseCallback listener){
        ResponseListener responseListener=new ResponseListener() {
            public void handleResponse(PLPModel response) {
                Logger.logDebug(TAG,"In onResponse" );
                try {
                    listener.onResponse(response, requestTag);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public PLPModel parseNetworkResponse(Object response, KeyValuePair headers) {
                Logger.logDebug(TAG,"Response  = "+ response);
                return new PLPModel().parseProductListAPI((JSONObject) response);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug(TAG,"In Error" );
                listener.onError(error, requestTag);
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((PLPModel) response);
            }
        };
        createVolleyRequest(params, "/search.list/v2", Request.Method.GET, requestTag, responseListener, "search_base_url");
    }

    /**
     * Loads recommended products through the same flow as getProductListV2, with log lines
     * prefixed by the method name so its traces can be told apart.
     */
    public void getRecommendationProductList(HashMap<String, String> params, final String requestTag, final ResponseCallback listener){
        ResponseListener responseListener=new ResponseListener() {
            public void handleResponse(PLPModel response) {
                Logger.logDebug(TAG,"getRecommendationProductList In onResponse" );
                try {
                    listener.onResponse(response, requestTag);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public PLPModel parseNetworkResponse(Object response, KeyValuePair headers) {
                Logger.logDebug(TAG,"getRecommendationProductList Response  = "+ response);
                return new PLPModel().parseProductListAPI((JSONObject) response);
            }

            @Override
            public void onError(ApiError2 error) {
                Logger.logDebug(TAG,"getRecommendationProductList In Error" );
                listener.onError(error, requestTag);
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((PLPModel) response);
            }
        };
        createVolleyRequest(params, "/products/reco/list", Request.Method.GET, requestTag, responseListener, "nykaa_base_url");
    }
}
