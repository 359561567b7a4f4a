/*
 * Static helpers that read and patch notification-style JSON payloads. They decide a carousel flag
 * from array sizes, read or fill in a click source with a fixed default, and append carousel
 * product ids to a product id as a query-style fragment. The helpers share no state; each works
 * only on its arguments.
 */
package com.fsn.nykaa.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small utility helpers for the API layer.
 */
public abstract class ApiJsonHelper {

    /** Returns "YES" when a carousel response has enough data or image items, else "NO". */
    public static String getCarouselFlag(JSONObject jsonResponse, String tType) {
        if (jsonResponse != null) {
            if ("carousel".equalsIgnoreCase(tType)) {
                JSONArray carouselArray = jsonResponse.optJSONArray("data");
                JSONArray imageArray = jsonResponse.optJSONArray("image_data");
                // Needs three or more data items or two or more image items; for example, two data
                // items and one image item give NO.
                if ((carouselArray != null && carouselArray.length() > 2)
                        || (imageArray != null && imageArray.length() > 1)) {
                    return "YES";
                }
            }
        }
        return "NO";
    }

    /** Source identifier for a notification click, defaulting to the notification strip. */
    public static String getClickSource(JSONObject jsonResponse) {
        return (jsonResponse != null) ? jsonResponse.optString("click_source", "notification_strip")
            : "notification_strip";
    }

    /**
     * Returns aProductId followed by "&carousel_product_ids=" and a list where every id has a
     * leading comma, taking "id" or else "product_id" from each element; for example, "9" with ids
     * 4 and 5 gives "9&carousel_product_ids=,4,5". A null array returns aProductId unchanged.
     */
    public static String appendCarouselProductIds(String aProductId, JSONArray carouselArray) {
        if (carouselArray == null) return aProductId;

        StringBuilder sb = new StringBuilder();
        StringBuilder productIds = new StringBuilder(aProductId);

        for (int i = 0; i < carouselArray.length(); i++) {
            JSONObject jObj = carouselArray.optJSONObject(i);
            if (jObj.has("id")) {
                sb.append(",");
                sb.append(jObj.optString("id"));
            } else {
                sb.append(",");
                sb.append(jObj.optString("product_id"));
            }
        }
        productIds.append("&").append("carousel_product_ids").append("=").append(sb);
        return productIds.toString();
    }

    public static JSONObject ensureClickSource(JSONObject jsonObject) {
        if (jsonObject != null) {
            // An absent key and an empty string both count as missing, so only those cases get the
            // default; an existing non-empty value is kept.
            if (TextUtils.isEmpty(jsonObject.optString("click_source", ""))) {
                try {
                    jsonObject.put("click_source", "notification_strip");
                } catch (JSONException e) {
                }
            }
        }
        return jsonObject;
    }
}
