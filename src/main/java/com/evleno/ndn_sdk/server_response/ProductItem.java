package com.evleno.ndn_sdk.server_response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A product tagged to a widget item: an item like any other, plus the product's own id and image,
 * with its raw JSON for click data.
 */
public class ProductItem extends WidgetDataItems {

    @SerializedName("product_wid")
    private String productWid;

    @SerializedName("source")
    private ImageSource source;

    /**
     * The item's "wid".
     */
    public String getWid() {
        return getId();
    }

    /**
     * The item's "wtype".
     */
    public String getWtype() {
        return getChildItemType();
    }

    public String getProductWid() {
        return productWid;
    }

    public ImageSource getSource() {
        return source;
    }

    public JsonObject getProductItemJsonObject() {
        return getWidgetDataItemJson();
    }
}
