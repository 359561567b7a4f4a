package com.evleno.ndn_sdk.server_response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A product tagged to a widget item, with its raw JSON for click data.
 */
public class ProductItem {

    @SerializedName("wid")
    private String wid;

    @SerializedName("wtype")
    private String wtype;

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

    @SerializedName("actionUrl")
    private String actionUrl;

    @SerializedName("price")
    private String price;

    @SerializedName("discount")
    private String discount;

    @SerializedName("discountedPrice")
    private String discountedPrice;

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

    private transient JSONObject trackingParam;

    private transient JsonObject jsonObject;

    public String getWid() {
        return wid;
    }

    public String getWtype() {
        return wtype;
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

    public String getActionUrl() {
        return actionUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getTagText() {
        return tagText;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public String getTagTextBgColor() {
        return tagTextBgColor;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public ImageSource getSource() {
        return source;
    }

    public JSONObject getTrackingParam() {
        return trackingParam;
    }

    public JsonObject getProductItemJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
