package com.fsn.nykaa.model.objects;

import org.json.JSONObject;

/**
 * The product page's stock-message answer: the message the server gives for the selected
 * product's available quantity.
 */
public class ProductQuantity {
    public String message;

    public ProductQuantity(JSONObject json) {
        message = json == null ? "" : json.optString("message", "");
    }
}
