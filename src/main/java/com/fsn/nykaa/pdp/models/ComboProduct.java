package com.fsn.nykaa.pdp.models;

import org.json.JSONObject;

/**
 * One product of a dynamic combo suggestion (an entry of the response's "basic_info" list), read
 * as a product.
 */
public class ComboProduct extends Product {

    /**
     * Fills this from the entry and returns it.
     */
    public ComboProduct parseComboProduct(JSONObject json) {
        parseProduct(json);
        return this;
    }
}
