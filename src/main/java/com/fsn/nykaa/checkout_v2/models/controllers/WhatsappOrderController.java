/*
 * Calls the notification and order services for WhatsApp opt-in, opt-in status and order detail.
 * Each method builds its own Volley listener and reports to the listener passed to that call, with
 * that call's tag, so one controller can serve several listeners. Opt-in responses are mapped to
 * WhatsappOptInData with Gson, and an exception thrown by the caller's onSuccess is swallowed in
 * those two flows. Order detail is wrapped in OrderDetailData and forwarded without that guard.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;

import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData;
import com.fsn.nykaa.checkout_v2.models.data.WhatsappOptInData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public class WhatsappOrderController extends VolleyRequestManager {
    public WhatsappOrderController(Context context) {
        super(context);
    }

    public void optInWhatsapp(String phone, String requestTag, final ApiResponseListener apiResponseListener) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleOptIn((WhatsappOptInData) obj);
            }

            public void handleOptIn(WhatsappOptInData whatsappOptInData) {
                try {
                    // An exception from the caller's onSuccess is caught and dropped, so it is
                    // neither rethrown nor passed to onError.
                    apiResponseListener.onSuccess(whatsappOptInData, requestTag);
                } catch (Exception unused) {
                }
            }

            @Override
            public WhatsappOptInData parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return WhatsappOrderController.this.parseWhatsappOptIn(obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                apiResponseListener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        HashMap hashMap = new HashMap();
        hashMap.put("phone", phone);
        hashMap.put("opt_in", "true");
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "notification/wa/opt";
        // Method 2 is Volley's PUT constant; phone and opt_in "true" go as parameters.
        requestConfig.method = 2;
        requestConfig.reqTag = requestTag;
        requestConfig.params = hashMap;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }

    /**
     * The order id is appended to the path as given; a null orderId produces a path ending in
     * "null".
     */
    public void fetchOrderDetail(String orderId, final String requestTag, final ApiResponseListener apiResponseListener) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleOrderDetail((OrderDetailData) obj);
            }

            public void handleOrderDetail(OrderDetailData orderDetailData) {
                // Forwards the result even when null; an empty response is still reported through
                // onSuccess.
                apiResponseListener.onSuccess(orderDetailData, requestTag);
            }

            @Override
            public OrderDetailData parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return WhatsappOrderController.this.parseOrderDetail(obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                apiResponseListener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/omsApis/v1/order/" + orderId;
        requestConfig.method = 0;
        requestConfig.reqTag = requestTag;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }

    /**
     * A null response gives null, which handleOrderDetail still forwards as a success.
     */
    private OrderDetailData parseOrderDetail(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        if (jsonObject != null) {
            return new OrderDetailData(jsonObject);
        }
        return null;
    }

    /**
     * GETs the opt-in status with phone as a parameter and shares its parsing and guarded success
     * handling with optInWhatsapp.
     */
    public void fetchWhatsappOptStatus(String phone, final String requestTag, final ApiResponseListener apiResponseListener) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleOptIn((WhatsappOptInData) obj);
            }

            public void handleOptIn(WhatsappOptInData whatsappOptInData) {
                try {
                    apiResponseListener.onSuccess(whatsappOptInData, requestTag);
                } catch (Exception unused) {
                }
            }

            @Override
            public WhatsappOptInData parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return WhatsappOrderController.this.parseWhatsappOptIn(obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                apiResponseListener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        HashMap hashMap = new HashMap();
        hashMap.put("phone", phone);
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "notification/wa/optStatus";
        requestConfig.method = 0;
        requestConfig.reqTag = requestTag;
        requestConfig.params = hashMap;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }

    /**
     * A null response yields a new empty WhatsappOptInData rather than null.
     */
    private WhatsappOptInData parseWhatsappOptIn(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        if (jsonObject != null) {
            // Gson maps the JSON text onto WhatsappOptInData's fields by name.
            return (WhatsappOptInData) new GsonBuilder().create().fromJson(jsonObject.toString(), WhatsappOptInData.class);
        }
        return new WhatsappOptInData();
    }
}
