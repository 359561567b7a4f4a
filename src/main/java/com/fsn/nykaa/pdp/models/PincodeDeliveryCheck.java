package com.fsn.nykaa.pdp.models;

import org.json.JSONObject;

/**
 * The product page's delivery check for a pincode (/address/autoaddress_producttype): the pincode
 * checked, cash-on-delivery and fast-delivery messages, up to two extra lines, and the delivery
 * details for this product type.
 */
public class PincodeDeliveryCheck {
    public String pincode;
    public String codMessage;
    public String fastDeliveryMessage;
    public String extraMessage1;
    public String extraMessage2;
    public DeliveryData deliveryData;

    /**
     * Fills this from the response and returns it. Missing keys give empty strings; a missing
     * "delivery_data" object leaves deliveryData null.
     */
    public PincodeDeliveryCheck parseAutoaddressProducttype(JSONObject json) {
        if (json == null) {
            return this;
        }
        pincode = json.optString("pincode", "");
        codMessage = json.optString("cod_message", "");
        fastDeliveryMessage = json.optString("fast_delivery_message", "");
        extraMessage1 = json.optString("extra_message1", "");
        extraMessage2 = json.optString("extra_message2", "");
        JSONObject delivery = json.optJSONObject("delivery_data");
        if (delivery != null) {
            deliveryData = new DeliveryData().parseDeliveryData(delivery);
        }
        return this;
    }
}
