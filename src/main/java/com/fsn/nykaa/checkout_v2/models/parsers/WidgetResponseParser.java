/*
 * Converts responses for the shipping-charge widget and notify-me requests into listener
 * callbacks, dispatching on the tag inside the constructor. A response that is not a JSONObject
 * gets no callback here at all, so a caller waiting on the listener may never hear back for such
 * input.
 */
package com.fsn.nykaa.checkout_v2.models.parsers;

import com.fsn.nykaa.checkout_v2.models.data.ShippingChargeWidgetData;
import com.fsn.nykaa.listeners.ApiResponseListener;
import com.fsn.nykaa.pdp.models.Product;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetResponseParser {
    private ApiResponseListener listener;
    private String tag;

    public WidgetResponseParser(ApiResponseListener listener, Object response, String tag) {
        this.listener = listener;
        this.tag = tag;
        switch (tag) {
            case "shipping_widget":
                parseShippingWidget(response);
                break;
            case "notify_me":
                passThrough(response);
                break;
        }
    }

    private void passThrough(final Object response) {
        if (response instanceof JSONObject) {
            listener.onSuccess(response, tag);
        }
    }

    /**
     * The widget object is filled and sent only when "products" is a non-empty array. A missing or
     * empty list sends null, so the title, description and tooltip are never delivered without
     * products.
     */
    private void parseShippingWidget(final Object response) {
        if (response instanceof JSONObject) {
            final JSONObject jsonResponse = (JSONObject) response;
            final JSONArray array = jsonResponse.optJSONArray("products");
            final ShippingChargeWidgetData shippingChargeWidgetData = new ShippingChargeWidgetData();
            if (array != null && array.length() > 0) {
                final ArrayList<Product> productArrayList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // An entry that is not an object reaches parseProduct as null through
                    // optJSONObject.
                    Product product = (new Product()).parseProduct(array.optJSONObject(i));
                    productArrayList.add(product);
                }
                shippingChargeWidgetData.setProductArrayList(productArrayList);
                shippingChargeWidgetData.setToolTipText(jsonResponse.optString("tooltip_text", ""));
                shippingChargeWidgetData.setWidgetLabel(jsonResponse.optString("widget_title", ""));
                shippingChargeWidgetData.setWidgetDesc(jsonResponse.optString("widget_desc", ""));
                listener.onSuccess(shippingChargeWidgetData, tag);
            } else {
                listener.onSuccess(null, tag);
            }
        }
    }
}
