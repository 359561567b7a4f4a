package com.fsn.nykaa.pdp.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A category the product belongs to (an entry of "primary_categories", e.g. "l1".."l3"): its id
 * and name.
 */
public class Category implements Serializable {
    public String id;
    public String name;

    /**
     * Fills this from the category JSON; missing keys give empty strings.
     */
    public void parseCategory(JSONObject json) {
        id = json.optString("id", "");
        name = json.optString("name", "");
    }
}
