/*
 * Drives a Paytm auto-debit wallet from checkout by registering a phone, validating an OTP,
 * reading the balance and getting add-money data. Each public method builds its params and an
 * anonymous ResponseListener, fills a RequestConfig with a path on the api_gateway_url base, and
 * passes it to the inherited createVolleyRequest. The listener's parseNetworkResponse shapes the
 * body into the value to deliver. onResponse hands that value to the shared ApiResponseListener's
 * onSuccess with the caller's tag, and onError flattens ApiError2 into onError with the code as a
 * string.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;

import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PaytmAutoDebitController extends VolleyRequestManager {

    /**
     * Receives every result from this controller; the tag echoed with each callback is the only
     * way to tell which call it belongs to.
     */
    private final ApiResponseListener listener;

    public PaytmAutoDebitController(Context context, ApiResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Registers a phone number for auto-debit and delivers the response JSONObject as it is.
     */
    public void registerUser(String phoneNumber, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public JSONObject parseNetworkResponse(Object data, KeyValuePair kvPair) {
                // The body is cast without a check, so any value other than a JSONObject throws
                // ClassCastException during parsing.
                return (JSONObject) data;
            }

            @Override
            public void onResponse(Object result) {
                deliver((JSONObject) result);
            }

            public void deliver(JSONObject object) {
                listener.onSuccess(object, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // The code is made into a string by concatenation, so 401 becomes "401".
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/paytmAutoDebit/registerUser";
        // Method code 1 is shared with validateOtp and fetchAddMoneyData; fetchBalance uses 0.
        rConfig.method = 1;
        // The same tag labels the request and is echoed to the listener on success and on error.
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Sends the phone, OTP and state together; the state value is passed through from the caller
     * untouched.
     */
    public void validateOtp(String phoneNo, String otp, String state, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNo);
        params.put("otp", otp);
        params.put("state", state);

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public JSONObject parseNetworkResponse(Object data, KeyValuePair kvPair) {
                return (JSONObject) data;
            }

            @Override
            public void onResponse(Object result) {
                deliver((JSONObject) result);
            }

            public void deliver(JSONObject object) {
                listener.onSuccess(object, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/paytmAutoDebit/validateOtp";
        rConfig.method = 1;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Reads the wallet balance as a Double; no params are sent.
     */
    public void fetchBalance(final String tag) {

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public Double parseNetworkResponse(Object data, KeyValuePair kvPair) {
                JSONObject object = (JSONObject) data;
                // A missing or non-numeric balance becomes -1.0, so that value reaches onSuccess
                // instead of an error.
                return object.optDouble("balance", -1);
            }

            @Override
            public void onResponse(Object result) {
                deliver((Double) result);
            }

            public void deliver(Double balance) {
                listener.onSuccess(balance, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.url = "/payment/paytmAutoDebit/getBalance";
        rConfig.method = 0;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }

    /**
     * Gets add-money data for a whole-number amount, which is sent as text, so 500 becomes "500".
     */
    public void fetchAddMoneyData(int amount, final String tag) {

        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount + "");

        NykaaNetworkRequest.ResponseListener rListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public String parseNetworkResponse(Object data, KeyValuePair kvPair) {
                // The body is delivered as its toString text, so the listener gets a string, such
                // as the JSON serialisation when the body is a JSONObject, rather than an object.
                return data.toString();
            }

            @Override
            public void onResponse(Object result) {
                deliver((String) result);
            }

            public void deliver(String addMoneyData) {
                listener.onSuccess(addMoneyData, tag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error.getCode() + "", error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
            }
        };

        RequestConfig rConfig = new RequestConfig();
        rConfig.baseUrlRequestTag = "api_gateway_url";
        rConfig.params = params;
        rConfig.url = "/payment/paytmAutoDebit/getDataForAddMoney";
        rConfig.method = 1;
        rConfig.reqTag = tag;
        rConfig.listener = rListener;
        rConfig.contentType = "application/json; charset=UTF-8";

        createVolleyRequest(rConfig);
    }
}
