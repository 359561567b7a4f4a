/*
 * Builds checkout payment requests and fetches payment-method offers and payment results,
 * reporting every outcome to the single listener passed at construction along with the caller's
 * request tag. buildPaymentParams maps a UI payment mode onto the server's mode and gateway
 * fields, then sends the result through createOrder at once. The order and payment-response calls
 * parse an Order, while the offers call turns the JSON into a PaymentExtraDisc with its rule list.
 * Each request gets its own Volley listener that reports a null parse result as an error with code
 * "0", and every request goes to the base URL tagged api_gateway_url.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.nykaa.checkout_v2.models.data.OfferBanner;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.listeners.JsonResponseListener;
import com.fsn.nykaa.model.PaymentExtraDisc;
import com.fsn.nykaa.model.PaymentExtraDiscObj;
import com.fsn.nykaa.model.objects.Order;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.util.AppPreferences;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutNetworkUtil extends VolleyRequestManager {
    private final ApiResponseListener listener;

    public CheckoutNetworkUtil(Context context, ApiResponseListener apiResponseListener) {
        super(context);
        this.listener = apiResponseListener;
    }

    /**
     * Never returns null: a non-JSONObject input, or a missing or empty rules array, yields a
     * PaymentExtraDisc whose rule list is never set.
     */
    private PaymentExtraDisc parsePaymentExtraDisc(Object obj) {
        ArrayList extraDiscounts = new ArrayList();
        PaymentExtraDisc paymentExtraDisc = new PaymentExtraDisc();
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            // customerType is set only when present and non-empty; otherwise the object keeps its
            // own default.
            if (!TextUtils.isEmpty(jsonObject.optString("customerType"))) {
                paymentExtraDisc.setCustomerType(jsonObject.optString("customerType", ""));
            }
            JSONArray rulesArray = jsonObject.optJSONArray("paymentRules");
            if (rulesArray != null && rulesArray.length() > 0) {
                for (int i = 0; i < rulesArray.length(); i++) {
                    JSONObject ruleObject = rulesArray.optJSONObject(i);
                    PaymentExtraDiscObj paymentExtraDiscObj = new PaymentExtraDiscObj();
                    // Missing fields fall back to defaults: label "Extra Discount", amounts 0.0,
                    // method and key empty. For example {"orderAmount":500,"discountAmount":50}
                    // gives 500.0 and 50.0 with a final amount of 0.0, because the final amount is
                    // read, not computed.
                    paymentExtraDiscObj.setDiscountLabel(ruleObject.optString("name", "Extra Discount"));
                    paymentExtraDiscObj.setOrderAmountBeforeDisc(ruleObject.optDouble("orderAmount", 0.0d));
                    paymentExtraDiscObj.setDiscAmount(ruleObject.optDouble("discountAmount", 0.0d));
                    paymentExtraDiscObj.setFinalOrderAmount(ruleObject.optDouble("finalOrderAmount", 0.0d));
                    paymentExtraDiscObj.setPaymentMethod(ruleObject.optString("paymentMethod", ""));
                    paymentExtraDiscObj.setRuleKey(ruleObject.optString("ruleKey", ""));
                    parseExtraCartRuleParams(ruleObject, paymentExtraDiscObj);
                    // The list keeps the order of the server's paymentRules array.
                    extraDiscounts.add(paymentExtraDiscObj);
                }
                paymentExtraDisc.setPaymentExtraDiscObjList(extraDiscounts);
            }
        }
        return paymentExtraDisc;
    }

    /**
     * All parts are optional; a missing extraCartruleParams object leaves the rule's label flag,
     * banners and tags untouched.
     */
    private void parseExtraCartRuleParams(JSONObject ruleObject, PaymentExtraDiscObj paymentExtraDiscObj) {
        JSONObject paramsObject = ruleObject.optJSONObject("extraCartruleParams");
        if (paramsObject != null) {
            // Checked with has() so the setter runs only when the key exists.
            if (paramsObject.has("showCommonOfferForCards")) {
                paymentExtraDiscObj.setIsToShowCommonLabel(paramsObject.optBoolean("showCommonOfferForCards"));
            }
            JSONArray bannerArray = paramsObject.optJSONArray("offer_banner");
            // The same List<OfferBanner> type is used for both the offer_banner and tag arrays, so
            // tag entries are also deserialized as OfferBanner objects.
            Type type = new TypeToken<List<OfferBanner>>() {
            }.getType();
            if (bannerArray != null && bannerArray.length() > 0) {
                // Gson re-parses the array's JSON text, and the result is copied into a new
                // ArrayList.
                paymentExtraDiscObj.setOfferBannerList(new ArrayList((Collection) new GsonBuilder().create().fromJson(bannerArray.toString(), type)));
            }
            JSONArray tagArray = paramsObject.optJSONArray("tag");
            if (tagArray != null && tagArray.length() > 0) {
                paymentExtraDiscObj.setOfferTagList(new ArrayList((Collection) new GsonBuilder().create().fromJson(tagArray.toString(), type)));
            }
        }
    }

    /**
     * Returns null for a non-JSONObject response or for an Order without a payment status;
     * fetchPaymentResponse's listener turns that null into an error with code "0".
     */
    private Order parseOrder(Object obj) {
        if (obj instanceof JSONObject) {
            Order order = new Order((JSONObject) obj);
            if (order.getPaymentStatus() != null) {
                return order;
            }
            return null;
        }
        return null;
    }

    /**
     * Starts from the raw mode and a zero walletAmount, then applies the mode rules in order, with
     * later puts overwriting earlier ones. The context must implement JsonResponseListener for
     * card, netbanking, UPI and cash modes. The finished object is both sent and returned.
     */
    public JSONObject buildPaymentParams(Context context, String offerKey, String customerType, String mode, String paymentGateway, boolean storeCard, String requestTag, String preferredGateway) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
            jsonObject.put("walletAmount", 0.0d);
            // offerKey is added whenever it is non-null, even if empty; customerType only when it
            // is non-empty.
            if (offerKey != null) {
                jsonObject.put("offerKey", offerKey);
            }
            if (!TextUtils.isEmpty(customerType)) {
                jsonObject.put("customerType", customerType);
            }
            // The context sees the object before any gateway is added. A non-empty
            // preferredGateway replaces paymentGateway, so gateway "a" with preferred "b" sends
            // "b".
            if (mode.equalsIgnoreCase("cc") || mode.equalsIgnoreCase("dc") || mode.equalsIgnoreCase("nb")) {
                ((JsonResponseListener) context).onJsonResponse(jsonObject);
                if (!TextUtils.isEmpty(paymentGateway)) {
                    jsonObject.put("paymentGateway", paymentGateway);
                }
                if (!TextUtils.isEmpty(preferredGateway)) {
                    jsonObject.put("paymentGateway", preferredGateway);
                }
            }
            if (mode.equalsIgnoreCase("emi")) {
                // Put even when empty; JSONObject.put with a null value removes the key instead.
                jsonObject.put("paymentGateway", paymentGateway);
            }
            if (mode.equalsIgnoreCase("paytm_auto_debit") || mode.equalsIgnoreCase("nykaa_wallet")) {
                // Wallet-style modes become mode "wallet" with the original mode as the gateway;
                // for example nykaa_wallet gives paymentGateway "nykaa_wallet".
                jsonObject.put("mode", "wallet");
                jsonObject.put("paymentGateway", mode);
            }
            // The context is notified before and after the paymentGateway step. That gateway is
            // used only when not storing a card, and preferredGateway overrides it as for cards.
            if (mode.equalsIgnoreCase("upi") || mode.equalsIgnoreCase("upi_intent")) {
                ((JsonResponseListener) context).onJsonResponse(jsonObject);
                if (!TextUtils.isEmpty(paymentGateway) && !storeCard) {
                    jsonObject.put("paymentGateway", paymentGateway);
                }
                ((JsonResponseListener) context).onJsonResponse(jsonObject);
                if (!TextUtils.isEmpty(preferredGateway)) {
                    jsonObject.put("paymentGateway", preferredGateway);
                }
            }
            // The context is notified while mode is still "cash", before both fields become "cod".
            if (mode.equalsIgnoreCase("cash")) {
                ((JsonResponseListener) context).onJsonResponse(jsonObject);
                jsonObject.put("mode", "cod");
                jsonObject.put("paymentGateway", "cod");
            }
            if (mode.equalsIgnoreCase("gift")) {
                jsonObject.put("mode", "free");
                jsonObject.put("paymentGateway", "free");
            }
            // Applies only when a stored mobile number exists; otherwise mode stays ola_postpaid
            // with no gateway.
            if (mode.equalsIgnoreCase("ola_postpaid") && !TextUtils.isEmpty(AppPreferences.getOlaPostpaidMobile(context))) {
                jsonObject.put("mode", "postpaid");
                jsonObject.put("paymentGateway", "ola");
                jsonObject.put("mobileNo", AppPreferences.getOlaPostpaidMobile(context));
            }
            if (storeCard) {
                // Added as the string "true" for any mode.
                jsonObject.put("storeCardToken", "true");
            }
        } catch (JSONException unused) {
        }
        // Runs even after a JSONException, which skips the remaining rules, so a partly built
        // object can be sent and returned.
        createOrder(jsonObject, requestTag);
        return jsonObject;
    }

    /**
     * POSTs the JSON body to the order-create endpoint. Unlike fetchPaymentResponse, the parser
     * here does not check payment status, so any parsed Order is reported as a success.
     */
    public void createOrder(JSONObject jsonObject, final String requestTag) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleOrder((Order) obj);
            }

            public void handleOrder(Order order) {
                if (order != null) {
                    CheckoutNetworkUtil.this.listener.onSuccess(order, requestTag);
                } else {
                    // A null Order is reported with code "0", empty message and title, and no data
                    // or handler.
                    CheckoutNetworkUtil.this.listener.onError("0", "", null, requestTag, "", null);
                }
            }

            @Override
            public Order parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return new Order((JSONObject) obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                CheckoutNetworkUtil.this.listener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.jsonBody = jsonObject;
        requestConfig.url = "/checkout/order/create/v2";
        requestConfig.method = 1;
        requestConfig.reqTag = requestTag;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }

    /**
     * GETs (method 0) the payment-method offers with no parameters. parsePaymentExtraDisc never
     * returns null, so a parsed response always reaches onSuccess, possibly as an empty
     * PaymentExtraDisc.
     */
    public void fetchPaymentMethodOffers(final String requestTag) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleDisc((PaymentExtraDisc) obj);
            }

            public void handleDisc(PaymentExtraDisc paymentExtraDisc) {
                if (paymentExtraDisc != null) {
                    CheckoutNetworkUtil.this.listener.onSuccess(paymentExtraDisc, requestTag);
                } else {
                    CheckoutNetworkUtil.this.listener.onError("0", "", null, requestTag, "", null);
                }
            }

            @Override
            public PaymentExtraDisc parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return CheckoutNetworkUtil.this.parsePaymentExtraDisc(obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                CheckoutNetworkUtil.this.listener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/offer/paymentMethod";
        requestConfig.method = 0;
        requestConfig.reqTag = requestTag;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }

    /**
     * POSTs orderId as a parameter map under a JSON content type, and reports the Order as a
     * success only when parseOrder found a payment status.
     */
    public void fetchPaymentResponse(String orderId, final String requestTag) {
        HashMap hashMap = new HashMap();
        hashMap.put("orderId", orderId);
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleOrder((Order) obj);
            }

            public void handleOrder(Order order) {
                if (order != null) {
                    CheckoutNetworkUtil.this.listener.onSuccess(order, requestTag);
                } else {
                    CheckoutNetworkUtil.this.listener.onError("0", "", null, requestTag, "", null);
                }
            }

            @Override
            public Order parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                return CheckoutNetworkUtil.this.parseOrder(obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                CheckoutNetworkUtil.this.listener.onError("" + apiError2.getCode(), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.params = hashMap;
        requestConfig.url = "/checkout/payment/response/v2";
        requestConfig.method = 1;
        requestConfig.reqTag = requestTag;
        requestConfig.listener = responseListener;
        requestConfig.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(requestConfig);
    }
}
