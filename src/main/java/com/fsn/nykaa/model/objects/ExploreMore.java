/*
 * Wraps one JSON object and reads brand_id, category_id and title from it on each call. optString
 * returns a default instead of throwing when a key is missing, and a null object passed to the
 * constructor fails on the first getter.
 */
package com.fsn.nykaa.model.objects;

import org.json.JSONObject;

public class ExploreMore {
    private JSONObject exploreJson;

    public ExploreMore(JSONObject exploreJson) {
        this.exploreJson = exploreJson;
    }

    public String getBrandId() {
        return exploreJson.optString("brand_id");
    }

    public String getCategoryId() {
        return exploreJson.optString("category_id");
    }

    public String getTitle() {
        return exploreJson.optString("title");
    }
}
