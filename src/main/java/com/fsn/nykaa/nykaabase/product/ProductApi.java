/*
 * Sends product requests (add to cart, add to and remove from wishlist, notify-me) through the
 * shared Volley request manager. Each method wraps the caller's ResponseCallback in a listener
 * that passes the response JSONObject through unchanged and reports success or error together with
 * the caller's reqTag. addToCart alone rewrites its parameters first: comma-separated product ids
 * and quantities become an items array, and a pro flag is read from user preferences. The request
 * is then posted as JSON to the gateway base URL. The other three post their parameters unchanged
 * to the "nykaa_base_url" base.
 */
package com.fsn.nykaa.nykaabase.product;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.ResponseCallback;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductApi extends VolleyRequestManager {

    private static ProductApi instance;
    /**
     * Used by addToCart to read the user preferences for the pro flag.
     */
    private Context context;

    private ProductApi(Context context) {
        super(context);
        this.context = context;
    }

    public static ProductApi getInstance(Context context) {
        if (instance == null) {
            return new ProductApi(context);
        }
        return instance;
    }

    public void addToCart(HashMap<String, String> params, String reqTag, ResponseCallback listener) {
        // The parse step only casts, so the raw response object must already be a JSONObject.
        NykaaNetworkRequest.ResponseListener<JSONObject> responseResponseListener = new NykaaNetworkRequest.ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object responseString, KeyValuePair response) {
                return (JSONObject) responseString;
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, reqTag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error, reqTag);
            }
        };
        JSONArray jArr = new JSONArray();
        try {
            String productId = params.get("product_id");
            String qty = params.get("qty");
            // Ids and quantities are paired by index. For example, product_id "12,34" with qty
            // "1,2" yields [{"productId":"12","quantity":"1"},{"productId":"34","quantity":"2"}].
            // If either value is empty, the array stays empty and the request is still sent.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(qty)) {
                String[] productIdArray = productId.split(",");
                String[] productIdqty = qty.split(",");
                for (int index = 0; index < productIdArray.length; index++) {

                    JSONObject cartItem = new JSONObject();
                    cartItem.put("productId", productIdArray[index]);
                    cartItem.put("quantity", productIdqty[index]);
                    jArr.put(cartItem);
                }
            }
            // The raw comma lists are removed once folded into the array, so they are not sent
            // alongside it.
            params.remove("qty");
            params.remove("product_id");
            String proCustomerString = NKUtils.getUserPrefs(context).getString("com.fsn.nykaa.model.objects.User.proCustomer", "");
            // The pro flag is "true" only when the stored value equals "1", ignoring case; a
            // missing or any other value gives "false".
            if (!TextUtils.isEmpty(proCustomerString) && "1".equalsIgnoreCase(proCustomerString)) {
                params.put("pro", "true");
            } else {
                params.put("pro", "false");

            }
        } catch (JSONException e) {
        }
        JSONObject bigObject = new JSONObject();
        try {
            bigObject.put("items",jArr);
            Gson gson = new Gson();
            // Gson parses {"items": [...]} into a raw HashMap, so putAll adds one "items" entry
            // that holds the parsed array.
            HashMap<String, String> itemsMap = gson.fromJson(bigObject.toString(), HashMap.class);
            params.putAll(itemsMap);
        } catch (Exception e) {

        }
        // Goes to the gateway base rather than "nykaa_base_url", and is the only request here that
        // declares a JSON content type.
        RequestConfig config = new RequestConfig();
        config.baseUrlRequestTag = "api_gateway_url";
        config.url = "/cartapi/v1/item/add/refresh";
        config.method = Request.Method.POST;
        config.reqTag = reqTag;
        config.params = params;
        config.listener = responseResponseListener;
        config.contentType = "application/json; charset=UTF-8";
        createVolleyRequest(config);
    }

    public void addToWishlist(HashMap<String, String> params, String reqTag, ResponseCallback listener) {
        // Uses the positional overload of createVolleyRequest, which takes parameters, path,
        // method, tag, listener and base-URL key.
        createVolleyRequest(params, "/products/add_wishlist", Request.Method.POST, reqTag, new NykaaNetworkRequest.ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object responseString, KeyValuePair response) {
                return (JSONObject) responseString;
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, reqTag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error, reqTag);
            }
        }, "nykaa_base_url");
    }

    public void removeFromWishlist(HashMap<String, String> params, String reqTag, ResponseCallback listener) {
        // Same listener pattern as addToWishlist; only the path differs.
        createVolleyRequest(params, "/products/remove_wishlist", Request.Method.POST, reqTag, new NykaaNetworkRequest.ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object responseString, KeyValuePair response) {
                return (JSONObject) responseString;
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, reqTag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error, reqTag);
            }
        }, "nykaa_base_url");
    }

    public void notifyMe(HashMap<String, String> params, String reqTag, ResponseCallback listener) {
        // Same listener pattern, posting the caller's parameters to the notify-me path.
        createVolleyRequest(params, "/cart/notify_me", Request.Method.POST, reqTag, new NykaaNetworkRequest.ResponseListener<JSONObject>() {

            @Override
            public JSONObject parseNetworkResponse(Object responseString, KeyValuePair response) {
                return (JSONObject) responseString;
            }

            @Override
            public void onResponse(JSONObject response) {
                listener.onResponse(response, reqTag);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 error) {
                listener.onError(error, reqTag);
            }
        }, "nykaa_base_url");
    }
}
