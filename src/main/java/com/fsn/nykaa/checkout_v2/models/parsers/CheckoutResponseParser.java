/*
 * Turns a raw API response into the object the listener expects, choosing how to parse by the
 * request tag as soon as the parser is constructed. Each handled tag ends in exactly one onSuccess
 * call that carries the tag back. That call carries null when the response is not a JSONObject or
 * lacks the expected shape. A tag outside the switch produces no callback at all.
 */
package com.fsn.nykaa.checkout_v2.models.parsers;

import com.fsn.nykaa.checkout_v2.models.data.AddressPincode;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.model.objects.Address;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckoutResponseParser {
    private ApiResponseListener listener;
    private String tag;

    /**
     * Parsing runs inside the constructor, so creating the object is the whole operation. tag must
     * not be null, since a switch on a null String throws NullPointerException.
     */
    public CheckoutResponseParser(ApiResponseListener listener, Object response, final String tag) {
        this.listener = listener;
        this.tag = tag;
        switch (tag) {
            case "add_update_address":
            case "update_req_tag":
            case "remove_card":
                passThrough(response);
                break;
            case "get_address_list":
                parseAddressList(response);
                break;
            case "pincode":
                parsePincode(response);
                break;
        }

    }

    private void parseAddressList(final Object response) {
        if (response instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject) response;
            if (jsonObject.has("data")) {
                final JSONArray array = jsonObject.optJSONArray("data");
                if (array != null) {
                    final ArrayList<Address> addresses = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject yields null for an element that is not an object, and that
                        // null is handed to the Address constructor as it is.
                        final JSONObject object = array.optJSONObject(i);
                        final Address address = new Address(object);
                        addresses.add(address);
                    }
                    listener.onSuccess(addresses, tag);
                    return;
                }
            }
        }
        // Reached when response is not a JSONObject, has no "data" key, or "data" is not an array.
        // An empty array gives an empty list instead of null.
        listener.onSuccess(null, tag);
    }

    private void passThrough(final Object response) {
        if (response instanceof JSONObject) {
            listener.onSuccess(response, tag);
        } else {
            listener.onSuccess(null, tag);
        }
    }

    private void parsePincode(Object response) {
        if (response instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response;
            final AddressPincode pincode = new AddressPincode();
            pincode.setCodAvailability(jsonObject.optString("cod_availabe", "0"));
            pincode.setPincodeMsg(jsonObject.optString("pincode_message", ""));
            pincode.setCodMsg(jsonObject.optString("cod_message", ""));

            // Only the presence of the key is checked, not its value, so a false flag still sets
            // the tax message.
            if (jsonObject.has("is_pincode_tax"))
                pincode.setTaxMsg(jsonObject.optString("pincode_tax_message", ""));

            pincode.setServiceableMsg(jsonObject.optString("servicable_message", ""));
            pincode.setCity(jsonObject.optString("city", ""));
            pincode.setState(jsonObject.optString("state", ""));
            pincode.setIsFastDeliveryAvailable(jsonObject.optInt("fast_delivery_availabe", 0));
            pincode.setFastDeliveryMsg(jsonObject.optString("fast_delivery_message", ""));
            listener.onSuccess(pincode, tag);
            return;
        }
        listener.onSuccess(null, tag);
    }
}
