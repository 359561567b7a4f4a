/*
 * Issues address-book and pincode calls for checkout, plus the call that attaches an address to
 * the cart. The first four methods set a tag on the base class and post through NykaaRestClient
 * with one shared callback, which parses successes with CheckoutResponseParser and forwards
 * errors. That callback reads the tag when the response arrives, so it reports whichever tag was
 * set most recently. setAddressForCart does not touch the tag; it builds its own Volley listener
 * that parses a Cart and reports with the caller's request tag.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import android.content.Context;

import com.fsn.nykaa.api.NykaaResponseListener;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.checkout_v2.models.parsers.CheckoutResponseParser;
import com.fsn.nykaa.model.objects.Address;
import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.nykaanetwork.KeyValuePair;
import com.fsn.nykaa.nykaanetwork.NykaaNetworkRequest;
import com.fsn.nykaa.nykaanetwork.RequestConfig;
import com.fsn.nykaa.nykaanetwork.VolleyRequestManager;

import java.util.HashMap;

import org.json.JSONObject;

public class AddressController extends BaseCheckoutController {
    /**
     * One listener instance reused by every postAuthenticated call here; it reads listener and tag
     * at callback time, not at request time.
     */
    private NykaaResponseListener apiCallback = new NykaaResponseListener() {
        @Override
        public void onSuccess(Object obj) {
            new CheckoutResponseParser(AddressController.this.getListener(), obj, AddressController.this.getTag());
        }

        @Override
        public void onError(NykaaResponseListener.ApiError2 apiError) {
            // The error code is turned into a string by concatenating it with an empty string; the
            // other fields pass through unchanged.
            AddressController.this.getListener().onError("" + apiError.getErrorCode(), apiError.getMessage(), apiError.getData(), AddressController.this.getTag(), apiError.getTitle(), apiError.getErrorHandler());
        }
    };

    public void addOrUpdateAddress(Context context, Address address, int type) {
        setTag("add_update_address");
        HashMap<String, String> hashMap = new HashMap<>();
        // set_default carries the integer as a decimal string, so 1 becomes "1"; the map is filled
        // before appendData is called on it.
        hashMap.put("set_default", Integer.toString(address.getIsDefault()));
        address.appendData(hashMap);
        String url = "/address/add_new";
        // type 1 edits an existing address, anything else adds a new one
        if (type == 1) {
            // Only edits send customer_address_id; for any type other than 1 the map carries no id
            // and the add_new URL is kept.
            hashMap.put("customer_address_id", address.getAddressId());
            url = "/address/edit";
        }
        // The request tag passed here matches the tag set at the top of the method.
        NykaaRestClient.getInstance(context).postAuthenticated(url, hashMap, this.apiCallback, "add_update_address");
    }

    public void getAddressList(Context context) {
        setTag("get_address_list");
        HashMap<String, String> hashMap = new HashMap<>();
        // Sent with an empty parameter map.
        NykaaRestClient.getInstance(context).postAuthenticated("/address/all", hashMap, this.apiCallback, "get_address_list");
    }

    public void checkPincode(Context context, String pincode) {
        setTag("pincode");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pincode", pincode);
        NykaaRestClient.getInstance(context).postAuthenticated("/address/autoaddress_servicability", hashMap, this.apiCallback, "pincode");
    }

    public void removeAddress(Context context, String addressId) {
        // Both the request and getTag use remove_card for this call.
        setTag("remove_card");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("customer_address_id", addressId);
        NykaaRestClient.getInstance(context).postAuthenticated("/address/delete", hashMap, this.apiCallback, "remove_card");
    }

    /**
     * Reports with the caller's requestTag rather than the shared tag field, so getTag is
     * unchanged by this call.
     */
    public void setAddressForCart(Context context, Address address, final String requestTag) {
        final HashMap hashMap = new HashMap();
        hashMap.put("customer_address_id", address.getAddressId());
        NykaaNetworkRequest.ResponseListener responseListener = new NykaaNetworkRequest.ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleCart((Cart) obj);
            }

            public void handleCart(Cart cart) {
                // A null cart is reported as an error with empty code, message and title, and with
                // no data or handler.
                if (cart != null) {
                    AddressController.this.getListener().onSuccess(cart, requestTag);
                } else {
                    AddressController.this.getListener().onError("", "", null, requestTag, "", null);
                }
            }

            @Override
            public Cart parseNetworkResponse(Object obj, KeyValuePair keyValuePair) {
                // Builds the Cart straight from the response JSON; onResponse then receives this
                // Cart.
                return new Cart((JSONObject) obj);
            }

            @Override
            public void onError(NykaaNetworkRequest.ApiError2 apiError2) {
                AddressController.this.getListener().onError(String.valueOf(apiError2.getCode()), apiError2.getMessage2(), apiError2.getResponse(), requestTag, apiError2.getTitle(), apiError2.getErrorHandler());
            }
        };
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.listener = responseListener;
        requestConfig.params = hashMap;
        requestConfig.baseUrlRequestTag = "nykaa_base_url";
        requestConfig.url = "/cart/set_address_v2";
        // Form-encoded POST; method 1 is Volley's POST constant.
        requestConfig.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        requestConfig.method = 1;
        // A new VolleyRequestManager is built per call from the given context, unlike the
        // NykaaRestClient singleton used by the other methods.
        new VolleyRequestManager(context).createVolleyRequest(requestConfig);
    }
}
