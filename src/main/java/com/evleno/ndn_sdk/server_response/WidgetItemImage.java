/*
 * Gson model of a child of a widget item: ids, texts, prices, tag styling, an image source,
 * parameters and, for a product group, ProductItem children. Prices and discounts arrive as
 * strings and become ints through NdnUtils.getIntFromString on each read. Tag colours arrive as
 * strings and are parsed into Android colour ints, with a fixed fallback. The raw JSON is
 * transient and is set through setJsonObject after parsing.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * A child of a widget item: usually an image with its texts, or a group of tagged products.
 */
public class WidgetItemImage {

    /**
     * "wid" and "id" are separate keys: this field holds "wid", and recommendationWidgetId holds
     * "id".
     */
    @SerializedName("wid")
    private String id;

    @SerializedName("wtype")
    private String childrenWidgetType;

    @SerializedName("id")
    private String recommendationWidgetId;

    @SerializedName("product_wid")
    private String productWid;

    @SerializedName("sku")
    private String sku;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("price")
    private String price;

    @SerializedName("discount")
    private String discount;

    @SerializedName("discountedPrice")
    private String discountedPrice;

    @SerializedName("brand_ids")
    private String brandIds;

    @SerializedName("tag_text")
    private String tagText;

    @SerializedName("tag_text_color")
    private String tagTextColor;

    @SerializedName("tag_bg_color")
    private String tagTextBgColor;

    @SerializedName("transaction_id")
    private String transactionId;

    @SerializedName("source")
    private ImageSource source;

    @SerializedName("parameters")
    private WidgetDataItemParams productListDataParams;

    /**
     * Filled when the child is a product group; null when "children" is absent.
     */
    @SerializedName("children")
    private List<ProductItem> productItemList;

    private transient JSONObject trackingParam;

    private transient JsonObject jsonObject;

    public String getId() {
        return id;
    }

    public String getChildrenWidgetType() {
        return childrenWidgetType;
    }

    public String getRecommendationWidgetId() {
        return recommendationWidgetId;
    }

    public String getProductWid() {
        return productWid;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        // What a null or non-numeric string gives is left to NdnUtils.getIntFromString.
        return NdnUtils.getIntFromString(price);
    }

    public int getDiscount() {
        return NdnUtils.getIntFromString(discount);
    }

    public int getDiscountedPrice() {
        return NdnUtils.getIntFromString(discountedPrice);
    }

    public String getBrandIds() {
        return brandIds;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * White when blank or not a colour.
     */
    public int getTagTextColor() {
        return parseColor(tagTextColor, Color.WHITE);
    }

    /**
     * Blue when blank or not a colour.
     */
    public int getTagTextBgColor() {
        return parseColor(tagTextBgColor, Color.BLUE);
    }

    /**
     * Shared by both tag colour getters. It returns the fallback for null, empty or
     * whitespace-only input, and otherwise the ARGB int from Color.parseColor. Example: "#FF0000"
     * gives opaque red, 0xFFFF0000, while "#12" throws and returns the fallback.
     */
    private static int parseColor(String color, int fallback) {
        // TextUtils.isEmpty returns true for null, so trim() never runs on null; strings of only
        // spaces fall back too.
        if (TextUtils.isEmpty(color) || color.trim().isEmpty()) return fallback;
        try {
            // Accepts #RRGGBB, #AARRGGBB and a small set of colour names; other strings throw
            // IllegalArgumentException, which is caught below.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ImageSource getSource() {
        return source;
    }

    public WidgetDataItemParams getProductListDataParams() {
        return productListDataParams;
    }

    public List<ProductItem> getProductItemList() {
        return productItemList;
    }

    public JSONObject getTrackingParam() {
        return trackingParam;
    }

    public JsonObject getWidgetItemImageJson() {
        return jsonObject;
    }

    /**
     * Set after parsing, because Gson does not fill this transient field.
     */
    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
