/*
 * CartController sends cart, coupon, reward, sample, delivery-estimate and wallet requests through
 * the inherited createVolleyRequest, and reports every outcome to the one ApiResponseListener
 * given at construction. Each public method follows the same steps: build a JSON body or a
 * parameter map, create an anonymous NykaaNetworkRequest.ResponseListener, fill a RequestConfig,
 * then send it. In that listener, parseNetworkResponse turns the raw response into a typed object,
 * and onResponse casts it back and passes it to a small handler. The handler calls onSuccess with
 * the caller's tag, or calls onError with empty fields if the object is null. Server errors are
 * passed on with their numeric code turned into a string.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.checkout_v2.models.data.CouponData;
import com.fsn.nykaa.checkout_v2.models.data.MultipleFreeSampleData;
import com.fsn.nykaa.checkout_v2.models.data.PakkaPromiseDeliveryEstPinCode;
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.fsn.nykaa.util.Logger;
import com.fsn.nykaa.wallet.data.api.WalletApiService;
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartController extends VolleyRequestManager {

    /**
     * One listener is shared by every request this controller sends, so callers tell concurrent
     * results apart only by the tag string they pass to each method; the same tag comes back in
     * both onSuccess and onError.
     */
    private final ApiResponseListener listener;

    /**
     * The context goes up to VolleyRequestManager, and the listener is kept for the controller's
     * lifetime; every public method below reports through it and never returns a result directly.
     */
    public CartController(Context context, ApiResponseListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Maps a JSONObject response onto MultipleFreeSampleData and returns null for a null or
     * non-JSONObject response; the sample handlers in addSample, listSamples and removeSample then
     * report that null as an error carrying only the tag.
     */
    private MultipleFreeSampleData parseSampleData(Object response)
    {
        MultipleFreeSampleData multipleFreeSampleData = null;
        if(response != null && response instanceof JSONObject)
        {
            JSONObject eventResponse = (JSONObject) response;
            // With excludeFieldsWithoutExposeAnnotation, only MultipleFreeSampleData fields marked
            // @Expose are filled; any other field keeps its default even when the JSON has a
            // matching key.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            multipleFreeSampleData = gson.fromJson(eventResponse.toString(), MultipleFreeSampleData.class);
        }
        return multipleFreeSampleData;
    }


    /**
     * Builds one raw list of CouponData from the "applicableCoupons" array first and then the
     * "nonApplicableCoupons" array. A null or non-JSONObject response, or one with neither array,
     * gives an empty list rather than null, so the coupon handlers pass it to onSuccess and not
     * onError.
     */
    private ArrayList parseCoupons(Object response)
    {
        CouponData couponData;
        ArrayList couponDataArrayList = new ArrayList();
        // Example: {"applicableCoupons":[A,B],"nonApplicableCoupons":[C]} gives [A,B,C], minus any
        // entry whose code and description are both empty; nothing in the list itself marks which
        // array an entry came from.
        if(response != null && response instanceof JSONObject)
        {
            Gson gson;
            JSONObject eventResponse = (JSONObject) response;
            JSONArray applicableCoupons = eventResponse.optJSONArray("applicableCoupons");
            if(applicableCoupons != null)
            {
                gson = new GsonBuilder().create();
                for(int i = 0; i < applicableCoupons.length(); i++)
                {
                    couponData = gson.fromJson(applicableCoupons.optJSONObject(i).toString(), CouponData.class);
                    // An entry is kept if its code or its description is non-empty. For example,
                    // code "" with description "Flat 10% off" is kept, while code "" with an empty
                    // or null description is dropped.
                    if(couponData != null && (!TextUtils.isEmpty(couponData.getCouponCode()) || !TextUtils.isEmpty(couponData.getCouponDesc())))
                        couponDataArrayList.add(couponData);
                }
            }
            // Same parsing and filter as the applicable loop, so these entries always come after
            // all kept applicable ones.
            JSONArray nonApplicableCoupons = eventResponse.optJSONArray("nonApplicableCoupons");
            if(nonApplicableCoupons != null)
            {
                gson = new GsonBuilder().create();
                for(int i = 0; i < nonApplicableCoupons.length(); i++)
                {
                    couponData = gson.fromJson(nonApplicableCoupons.optJSONObject(i).toString(), CouponData.class);
                    if(couponData != null && (!TextUtils.isEmpty(couponData.getCouponCode()) || !TextUtils.isEmpty(couponData.getCouponDesc())))
                        couponDataArrayList.add(couponData);
                }
            }
        }
        return couponDataArrayList;
    }

    private PakkaPromiseDeliveryEstPinCode parsePakkaPinCode(Object response)
    {
        PakkaPromiseDeliveryEstPinCode data = null;
        if(response != null && response instanceof JSONObject)
        {
            Gson gson = new Gson();
            data = gson.fromJson(response.toString(), PakkaPromiseDeliveryEstPinCode.class);
        }
        return data;
    }

    /**
     * Adds one product, with the body shaped as
     * {"items":[{"productId":id,"quantity":n}],"trackingParam":{...},"impersonation":"true"|"false"}.
     * isProcessed decides both the URL and the config flag, and the resulting Cart reaches the
     * listener under the given tag.
     */
    public void addItem(final String productId, final int quantity, final String tag,Boolean isProcessed, JSONObject trackingParam,Boolean isImpersonationEnabled) {

        JSONArray itemParams = new JSONArray();
        JSONObject jsonMetaData = new JSONObject();
        // Any exception while building the body is caught and dropped, so the request is still
        // sent with whatever keys were added before the failure.
        try {
            JSONObject itemObject = new JSONObject();
            itemObject.put("productId", productId);
            itemObject.put("quantity", quantity);
            itemParams.put(itemObject);

            jsonMetaData.put("items", itemParams);
            jsonMetaData.put("trackingParam", trackingParam);
            // Impersonation is sent as the string "true" or "false", not as a JSON boolean;
            // refreshCart, removeItem and updateItem use the same form.
            jsonMetaData.put("impersonation",isImpersonationEnabled.toString());

        } catch (Exception e) {
        }

        // The object returned by parseNetworkResponse is the one onResponse later casts back to
        // Cart, so the two must agree on type; every method below pairs its parse and handle steps
        // the same way.
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            // A null cart is reported through onError with empty code, message and title and a
            // null response and handler, so the listener gets only the tag to tell it apart.
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // The numeric code becomes a string, for example 404 becomes "404", and message,
                // response, title and error handler are forwarded unchanged with the caller's tag.
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.jsonBody = jsonMetaData;
        // Every request in this class uses the same base URL tag, and the url set below is the
        // path used with it.
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        // When true, the aggregator path with a leading slash is used and isProcessed is set on
        // the config; when false, the cartapi path without a leading slash is used and isProcessed
        // keeps RequestConfig's default.
        if (isProcessed) {
        requestConfig.url = "/superstore-aggregator/item/add/refresh" ;
        requestConfig.isProcessed = true;
        }
        else
        {
            requestConfig.url = "cartapi/v1/item/add/refresh";
        }
        // The content type is JSON even for requests that send a parameter map and no jsonBody;
        // every method here sets this same value.
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        // The outcome arrives only through responseListener; this method returns nothing.
        createVolleyRequest(requestConfig);
    }

    /**
     * Adds a free sample using the body {"items":[{"productId":id,"sourceRuleId":n}]}. The reply
     * is parsed with parseSampleData, not into a Cart, and there is no processed variant, so the
     * cartapi path is fixed.
     */
    public void addSample(final String productId, final int sourceRuleId, final String tag) {
        JSONArray itemParams = new JSONArray();
        JSONObject jsonMetaData = new JSONObject();
        try {
            JSONObject itemObject = new JSONObject();
            itemObject.put("productId", productId);
            itemObject.put("sourceRuleId", sourceRuleId);
            itemParams.put(itemObject);

            jsonMetaData.put("items", itemParams);

        } catch (Exception e) {
        }
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            // A null result, including any non-JSONObject response turned into null by
            // parseSampleData, is reported as an error with empty fields.
            public void handleSamples(MultipleFreeSampleData multipleFreeSampleData){
                if(multipleFreeSampleData != null)
                    listener.onSuccess(multipleFreeSampleData, tag);
                else
                    listener.onError("", "", null, tag, "",null);
            }
            @Override
            public MultipleFreeSampleData parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parseSampleData(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleSamples((MultipleFreeSampleData) response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/sample/add";
        requestConfig.jsonBody = jsonMetaData;
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    /**
     * Applies a coupon code. The code travels in the params map under "couponCode", not in a JSON
     * body, and this call always uses the aggregator path with isProcessed set.
     */
    public void applyCoupon(final String coupon, final String tag) {
        HashMap<String, String> couponParams = new HashMap<>();
        couponParams.put("couponCode", coupon);

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                // Only this method reads keyValuePair: its key, passed through
                // NKUtils.nullToEmpty, is stored on the Cart as the coupon success message so the
                // listener can show it.
                Cart cart = new Cart((JSONObject)response);
                cart.setCouponSuccessMessage(NKUtils.nullToEmpty(keyValuePair.getKey()));
                return cart;
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = couponParams;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/superstore-aggregator/coupon/apply";
        requestConfig.isProcessed = true;
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    /**
     * Applies a reward amount. The path is always the aggregator one, and isProcessed only sets
     * the config flag; this differs from addItem, where the flag also switches the path.
     */
    public void applyReward(double amount, final String tag, Boolean isProcessed) {
        HashMap<String, String> rewardParams = new HashMap<>();
        // The double is turned into text by string concatenation, so 150 becomes "150.0" and 99.5
        // becomes "99.5".
        rewardParams.put("used", "" + amount);

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = rewardParams;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/superstore-aggregator/reward/apply";
        if(isProcessed){
            requestConfig.isProcessed = true;
        }
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    /**
     * Reloads the whole cart. This is the only method whose onError turns an error into a success.
     */
    public void refreshCart(final String tag, Boolean isProcessed, Boolean isImpersonationEnabled) {

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }

            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            // Any code other than 3 is forwarded unchanged, exactly as in the other methods.
            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                // error code 3 is reported as an empty cart
                if (error.getCode() == 3) {
                    // The no-argument Cart is delivered through onSuccess under the same tag, so
                    // listeners never see code 3 as an error from this call.
                    listener.onSuccess(new Cart(), tag);
                } else {
                    listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(), error.getErrorHandler());
                }
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        // The "impersonation" parameter is added only when the flag is true; when it is false,
        // params is left unset and no impersonation value is sent at all, unlike addItem, which
        // always sends "true" or "false".
        if(isImpersonationEnabled){
            HashMap<String, String> couponParams = new HashMap<>();
            couponParams.put("impersonation", isImpersonationEnabled.toString());
            requestConfig.params = couponParams;
        }
        // Same path rule as addItem: the aggregator path with the isProcessed flag, or the plain
        // cartapi path.
        if(isProcessed){
            requestConfig.url = "/superstore-aggregator/cart/refresh";
            requestConfig.isProcessed = true;
        }
        else{
            requestConfig.url = "cartapi/v1/cart/refresh";
        }
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    /**
     * Fetches details for the given coupon codes. The caller's string is sent as one "couponCodes"
     * parameter on a GET, so any joining of several codes is up to the caller; the reply goes
     * through parseCoupons.
     */
    public void getCouponData(final String couponCodes, final String tag) {
        HashMap<String, String> couponParams = new HashMap<>();
        couponParams.put("couponCodes", couponCodes);

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            // parseCoupons returns an empty list rather than null, so a response without coupon
            // arrays still reaches onSuccess as an empty list.
            public void handleCoupons(ArrayList couponDataList){
                if(couponDataList != null)
                    listener.onSuccess(couponDataList, tag);
                else
                    listener.onError("", "", null, tag, "",null);
            }
            @Override
            public ArrayList parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parseCoupons(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCoupons((ArrayList)response);
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = couponParams;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "coupon/api/v2/coupon/getCouponData";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;

        createVolleyRequest(requestConfig);
    }

    /**
     * Lists coupons for the current cart with a POST that carries no body and no params; the reply
     * is merged and filtered by parseCoupons like in getCouponData.
     */
    public void listCoupons(final String tag) {

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCoupons(ArrayList couponDataList){
                if(couponDataList != null)
                    listener.onSuccess(couponDataList, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public ArrayList parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parseCoupons(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCoupons((ArrayList)response);
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/coupon/list";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    public void listSamples(final String tag) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleSamples(MultipleFreeSampleData multipleFreeSampleData){
                if(multipleFreeSampleData != null)
                    listener.onSuccess(multipleFreeSampleData, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }

            @Override
            public MultipleFreeSampleData parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parseSampleData(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleSamples((MultipleFreeSampleData)response);
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/sample/list";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;

        createVolleyRequest(requestConfig);
    }

    /**
     * Asks for a delivery estimate. The pin code is sent as the "postCode" parameter on a GET, and
     * the reply is mapped by parsePakkaPinCode.
     */
    public void checkPakkaPromise(String pinCode, final String tag) {

        HashMap<String, String> pinCodeParam = new HashMap<>();
        pinCodeParam.put("postCode", pinCode);

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handlePinCode(PakkaPromiseDeliveryEstPinCode pakkaPromiseDeliveryEstPinCode) {
                if(pakkaPromiseDeliveryEstPinCode != null)
                    listener.onSuccess(pakkaPromiseDeliveryEstPinCode, tag);
                else
                listener.onError("", "", null, tag, "", null);
            }
            @Override
            public PakkaPromiseDeliveryEstPinCode parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parsePakkaPinCode(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handlePinCode((PakkaPromiseDeliveryEstPinCode)response);
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/shipping/pakkaPromise";
        requestConfig.params = pinCodeParam;
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.GET;

        createVolleyRequest(requestConfig);
    }

    /**
     * Loads wallet details with the reward flag parameter set to "true". The parameter name comes
     * from WalletApiService.QueryParam, and the path depends on a remote config switch.
     */
    public void fetchWalletDetails(final String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put(WalletApiService.QueryParam.IS_REWARD_REQUIRED.getParam(), "true");

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleWallet(WalletDetailsModel walletDetailsModel) {
                if (walletDetailsModel != null)
                    listener.onSuccess(walletDetailsModel, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public WalletDetailsModel parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                // Unlike the other parsers, this one calls response.toString() without an
                // instanceof check and wraps the Gson call in try/catch; on any exception the
                // message is logged under the tag and null is returned, which handleWallet reports
                // as an error.
                WalletDetailsModel data = null;
                try {
                    Gson gson = new Gson();
                    data = gson.fromJson(response.toString(), WalletDetailsModel.class);
                } catch (Exception e) {
                    Logger.logInfo(tag, e.getMessage());
                }
                return data;
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleWallet((WalletDetailsModel) response);
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = params;
        requestConfig.baseUrlRequestTag = "api_gateway_url";

        // The switch is read on every call, so a change in the remote config value applies to the
        // next request. The same POST and params are sent on both paths, and isProcessed is not
        // set on either.
        if(RemoteConfigHelper.isEnabled("ss_wallet_apis_aggregator_switch"))
        {
            requestConfig.url = "/superstore-aggregator/vault/system/info/getVaultParamsWithUserDetails";
        }
        else
        {
            requestConfig.url = "/vault/system/info/getVaultParamsWithUserDetails";
        }

        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);

    }

    /**
     * Removes one product. The body is {"productIds":[id],"impersonation":"true"|"false"}, sent as
     * the JSON body of a DELETE, and the path follows the same isProcessed rule as addItem.
     */
    public void removeItem(String productId, final String tag, Boolean isProcessed,Boolean isImpersonationEnabled){
        JSONObject jsonMetaData = new JSONObject();
        try {
            JSONArray productIds = new JSONArray();
            productIds.put(productId);

            jsonMetaData.put("productIds", productIds);
            jsonMetaData.put("impersonation", isImpersonationEnabled.toString());
        } catch (Exception e) {}

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart) response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.jsonBody = jsonMetaData;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        if (isProcessed) {
        requestConfig.url = "/superstore-aggregator/item/remove";
        requestConfig.isProcessed = true;
        }
        else {
            requestConfig.url = "cartapi/v1/item/remove";
        }
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.DELETE;

        createVolleyRequest(requestConfig);

    }

    /**
     * Removes the applied coupon with a DELETE that has no body or params. It always uses the
     * aggregator path with isProcessed, like applyCoupon.
     */
    public void removeCoupon(final String tag) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/superstore-aggregator/coupon/remove";
        requestConfig.isProcessed = true;
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.DELETE;

        createVolleyRequest(requestConfig);
    }

    /**
     * Uses the same body shape as addSample, {"items":[{"productId":id,"sourceRuleId":n}]}, but
     * sends it as a POST to the remove path, not a DELETE, and parses the reply as sample data.
     */
    public void removeSample(final String productId, final int sourceRuleId, final String tag) {
        JSONArray itemParams = new JSONArray();
        JSONObject jsonMetaData = new JSONObject();
        try {
            JSONObject itemObject = new JSONObject();
            itemObject.put("productId", productId);
            itemObject.put("sourceRuleId", sourceRuleId);
            itemParams.put(itemObject);

            jsonMetaData.put("items", itemParams);

        } catch (Exception e) {
        }
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleSamples(MultipleFreeSampleData multipleFreeSampleData){
                if(multipleFreeSampleData != null)
                    listener.onSuccess(multipleFreeSampleData, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public MultipleFreeSampleData parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return parseSampleData(response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleSamples((MultipleFreeSampleData) response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/sample/remove";
        requestConfig.jsonBody = jsonMetaData;
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.POST;

        createVolleyRequest(requestConfig);
    }

    /**
     * Removes gift wrap with a DELETE that has no body, always on the cartapi path and with no
     * isProcessed flag.
     */
    public void removeGiftWrap(final String tag) {

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/giftWrap/remove";
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.DELETE;

        createVolleyRequest(requestConfig);
    }

    /**
     * Mirrors applyReward: the aggregator path is fixed, isProcessed only sets the flag, and no
     * amount or params are sent.
     */
    public void removeReward(final String tag, Boolean isProcessed) {
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "/superstore-aggregator/reward/remove";
        if(isProcessed){
            requestConfig.isProcessed = true;
        }
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.DELETE;

        createVolleyRequest(requestConfig);
    }

    /**
     * Restores the cart with a PATCH that has no body or params; the reply is parsed into a Cart
     * like the other cart calls.
     */
    public void restoreCart(final String tag) {

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        requestConfig.url = "cartapi/v1/cart/restore";

        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.PATCH;

        createVolleyRequest(requestConfig);
    }

    /**
     * Sets a product's quantity. Unlike addItem, the quantity is a String under the key "qty", so
     * "3" is sent as the JSON string "3", not as a number under "quantity"; the path follows the
     * isProcessed rule and the method is PATCH.
     */
    public void updateItem(String productId, String qty, final String tag, Boolean isProcessed, Boolean isImpersonationEnabled) {

        JSONArray productIds = new JSONArray();
        JSONObject jsonMetaData = new JSONObject();
        JSONObject itemObject = new JSONObject();

        try {

            itemObject.put("productId", productId);
            itemObject.put("qty", qty);
            productIds.put(itemObject);

            jsonMetaData.put("items", productIds);
            // Impersonation is always sent here, as the string "true" or "false", matching addItem
            // and removeItem rather than refreshCart.
            jsonMetaData.put("impersonation",isImpersonationEnabled.toString());
        } catch (Exception e) {
        }

        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            public void handleCart(Cart cart){
                if(cart != null)
                    listener.onSuccess(cart, tag);
                else
                    listener.onError("", "", null, tag, "", null);
            }
            @Override
            public Cart parseNetworkResponse(Object response, KeyValuePair keyValuePair) {
                return new Cart((JSONObject) response);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(String.valueOf(error.getCode()), error.getMessage2(), error.getResponse(), tag, error.getTitle(),error.getErrorHandler());
            }

            @Override
            public void onResponse(Object response) {
                handleCart((Cart)response);
            }
        };

        RequestConfig requestConfig = new RequestConfig();

        requestConfig.listener = responseListener;
        requestConfig.jsonBody = jsonMetaData;
        requestConfig.baseUrlRequestTag = "api_gateway_url";
        if (isProcessed) {
        requestConfig.url = "/superstore-aggregator/item/update";
        requestConfig.isProcessed = true;
        }
        else {
            requestConfig.url = "cartapi/v1/item/update";
        }
        requestConfig.contentType = "application/json; charset=UTF-8";
        requestConfig.method = Request.Method.PATCH;

        createVolleyRequest(requestConfig);
    }

}
