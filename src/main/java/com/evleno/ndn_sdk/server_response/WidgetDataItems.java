/*
 * Holds one widget item parsed from a server response with Gson, mostly product-card data such as
 * prices, ratings, tags, flash-sale text and media, plus layout data such as child images and a
 * parameters object. Most getters hand back the parsed field as it is, but some reshape it: price
 * strings become ints, ratings prefer the star-rating keys, tag colours are parsed with fixed
 * fallbacks, and flash-sale strings come back formatted or as null. Callers attach some state
 * after parsing through setters, such as the carousel position, snap-to-grid children, grid
 * parameters, the raw Gson JsonObject and an org.json tracking object.
 */
package com.evleno.ndn_sdk.server_response;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils;
import com.evleno.ndn_sdk.utility.NdnUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WidgetDataItems {

    /**
     * Gson fills this from the "wtype" key; getChildItemType reads it, and it is separate from the
     * "type" key held in type.
     */
    @Expose
    @SerializedName("wtype")
    private String childrenItemType;

    /**
     * Gson fills actionUrl from the "actionUrl" key and action_url from "action_url", so both
     * spellings are kept side by side with separate getters.
     */
    @SerializedName("actionUrl")
    private String actionUrl;

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("wid")
    private String id;

    /**
     * A caller sets this through setCarouselItemPosition, unlike position, which Gson reads from
     * "positionInParent".
     */
    private int carouselItemPosition;

    @Expose
    @SerializedName("positionInParent")
    private int position;

    @Expose
    @SerializedName("action_url")
    private String action_url;

    @Expose
    @SerializedName("children")
    private List<WidgetItemImage> items;

    @SerializedName("discount")
    @Expose
    private String discount;

    /**
     * Gson reads this straight into an int, while discount, price and discountedPrice stay strings
     * until their getters convert them.
     */
    @SerializedName("discountPercent")
    private int discountPercent;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("final_price")
    @Expose
    private String finalPrice;

    @SerializedName("discountedPrice")
    @Expose
    private String discountedPrice;

    @Expose
    @SerializedName("media")
    private ArrayList<Media> media;

    @SerializedName("dynamic_tags")
    @Expose
    private ArrayList<String> dynamicTags = null;

    @SerializedName("highlight")
    @Expose
    private String highlight;

    @Expose
    @SerializedName("rating")
    private String rating;

    /**
     * getRating and getRatingCount prefer the star_* values and fall back to rating and
     * ratingCount only when the star value is null or empty.
     */
    @Expose
    @SerializedName("star_rating")
    private String start_rating;

    @Expose
    @SerializedName("rating_count")
    private String ratingCount;

    @Expose
    @SerializedName("star_rating_count")
    private String star_ratingCount;

    @SerializedName("avg_rating")
    private Float avg_rating;

    @SerializedName("add_to_cart_url")
    private String add_to_cart_url;

    @SerializedName("brand_name_text")
    private String brand_name;

    @Expose
    @SerializedName("brand_ids")
    private String brandIds;

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @SerializedName("cta_text")
    private String cta_text;

    @Expose
    @SerializedName("subTitle")
    private String subTitle;

    @Expose
    @SerializedName("is_bestseller")
    private boolean isBestseller;

    @Expose
    @SerializedName("is_saleable")
    private boolean isSaleable;

    @Expose
    @SerializedName("show_bestseller")
    private boolean showBestseller;

    @Expose
    @SerializedName("show_wishlist_button")
    private String showWishlistButton;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("highlight_image")
    private String highLightImage;

    @Expose
    @SerializedName("badge")
    private String badge;

    /**
     * This Gson JsonObject is filled through setJsonObject and returned by getWidgetDataItemJson;
     * it is a different type from the org.json trackingParameter.
     */
    private JsonObject jsonObject;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Items of a snap-to-grid layout, attached through setSnapToGridItems; the getter returns null
     * until a caller sets them.
     */
    private List<WidgetDataItems> snapToGridItems;

    @SerializedName("parameters")
    private WidgetDataItemParams widgetDataItemParams;

    @SerializedName("name")
    private String name;

    /**
     * The JSON "id" key lands here, while the "wid" key lands in id, so getId and
     * getRecommendationWidgetId return different keys.
     */
    @Expose
    @SerializedName("id")
    private String recommendationWidgetId;

    @SerializedName("sku")
    @Expose
    private String sku;

    /**
     * Grid parameters attached through the setColGridV2OfSnapToGridWidgetDataParameters setter,
     * kept apart from widgetDataItemParams, which comes from "parameters".
     */
    private WidgetDataParameters widgetDataParameters;

    @Expose
    @SerializedName("featured")
    private String featured;

    @SerializedName("product_option")
    private String productOption;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    private JSONObject trackingParameter;

    @SerializedName("sticker_url")
    private String sticker_url;

    @Expose
    @SerializedName("pack_size")
    private String packSize;

    @Expose
    @SerializedName("option_count")
    private String optionCount;

    @SerializedName("filter_tags")
    private ArrayList<String> filterTags;

    @SerializedName("inside_tag")
    private String insideTag;

    @SerializedName("outside_tag")
    private String outSideTag;

    @Expose
    @SerializedName("tag_text")
    private String tagText;

    @Expose
    @SerializedName("tag_text_color")
    private String tagTextColor;

    @Expose
    @SerializedName("tag_bg_color")
    private String tagTextBgColor;


    public WidgetDataItemParams getWidgetDataItemParams() {
        return widgetDataItemParams;
    }


    public String getAction_url() {
        return action_url;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Hands the call on to the parameters object when Gson filled one; with no "parameters" key
     * the result is the fixed default "tertiary".
     */
    public String getCarouselSection() {
        if (getWidgetDataItemParams() != null) {
            return getWidgetDataItemParams().getCarouselSection();
        }
        return "tertiary";
    }

    /**
     * Same null fallback as getCarouselSection, with "no" as the default when the item has no
     * parameters object.
     */
    public String getRandomize() {
        if (getWidgetDataItemParams() != null) {
            return getWidgetDataItemParams().getRandomize();
        }
        return "no";
    }

    public int getItemPositionInParent() {
        return position;
    }

    public void setCarouselItemPosition(int carouselItemPosition) {
        this.carouselItemPosition = carouselItemPosition;
    }

    public List<WidgetItemImage> getItems() {
        return items;
    }

    public int getCarouselItemPosition() {
        return carouselItemPosition;
    }

    /**
     * The three price getters turn their raw strings into ints through NdnUtils.getIntFromString;
     * what a missing or non-numeric string becomes depends on that helper.
     */
    public int getDiscount() {
        return NdnUtils.getIntFromString(discount);
    }

    public int getPrice() {
        return NdnUtils.getIntFromString(price);
    }

    public int getDiscountedPrice() {
        return NdnUtils.getIntFromString(discountedPrice);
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

    public String getHighLightImage() {
        return highLightImage;
    }

    public ArrayList<String> getDynamicTags() {
        return dynamicTags;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    /**
     * Returns the raw "featured" string, not a parsed boolean, so callers must compare the text
     * themselves.
     */
    public String isFeatured() {
        return featured;
    }

    public boolean isBestseller() {
        return isBestseller;
    }

    public boolean isShowBestseller() {
        return showBestseller;
    }

    /**
     * Like isFeatured, this returns the raw string from "show_wishlist_button".
     */
    public String isShowWishlistButton() {
        return showWishlistButton;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getChildItemType() {
        return childrenItemType;
    }

    public String getBadge() {
        return badge;
    }

    public void setItems(List<WidgetItemImage> items) {
        this.items = items;
    }

    public WidgetDataParameters getColGridV2OfSnapToGridWidgetDataParameters() {
        return widgetDataParameters;
    }

    public void setColGridV2OfSnapToGridWidgetDataParameters(WidgetDataParameters widgetDataParameters) {
        this.widgetDataParameters = widgetDataParameters;
    }

    public List<WidgetDataItems> getSnapToGridItems() {
        return snapToGridItems;
    }

    public void setSnapToGridItems(List<WidgetDataItems> snapToGridItems) {
        this.snapToGridItems = snapToGridItems;
    }

    public String getRecommendationWidgetId() {
        return recommendationWidgetId;
    }

    public JsonObject getWidgetDataItemJson() {
        return jsonObject;
    }

    public String getProductOption() {
        return productOption;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getRating() {
        // An empty string counts the same as null, so star_rating "" with rating "4.2" returns
        // "4.2"; if both are empty or null, rating's own value is returned.
        return !TextUtils.isEmpty(start_rating) ? start_rating : rating;
    }

    public String getRatingCount() {
        return !TextUtils.isEmpty(star_ratingCount) ? star_ratingCount : ratingCount;
    }

    /**
     * Picks its source the same way as getRatingCount and then passes it to NdnNgUtils.withSuffix;
     * when both counts are null, ratingCount's null is passed on.
     */
    public String getRatingCountWithSuffix() {
        return !TextUtils.isEmpty(star_ratingCount) ?
                NdnNgUtils.INSTANCE.withSuffix(star_ratingCount) : NdnNgUtils.INSTANCE.withSuffix(ratingCount);
    }

    public Float getAvg_rating() {
        return avg_rating;
    }

    public String getAdd_to_cart_url() {
        return add_to_cart_url;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrandName() {
        return "";
    }

    public String getBrandIds() {
        return brandIds;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCta_text() {
        return cta_text;
    }

    /**
     * Reads variantType, which is declared further down; Java allows a method to use a field
     * declared later.
     */
    public String getVariantType() {
        return variantType;
    }

    public JSONObject getTrackingParam() {
        return trackingParameter;
    }

    public void setTrackingParamJson(JSONObject trackingParameter) {
        this.trackingParameter = trackingParameter;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getFlashSaleTitle() {
        // Whitespace-only titles count as absent, so "  " returns null while " Deal " is returned
        // untrimmed.
        if ((flashSaleTitle != null) && !"".equalsIgnoreCase(flashSaleTitle.trim())) {
            return flashSaleTitle;
        }
        return null;
    }

    public void setFlashSaleTitle(String flashSaleTitle) {
        this.flashSaleTitle = flashSaleTitle;
    }

    public String getFlashSalePrice() {
        // Prepends a currency symbol to a non-blank value, so "499" becomes the symbol followed by
        // 499; empty or whitespace-only input returns null.
        if (!TextUtils.isEmpty(flashSalePrice) && !"".equalsIgnoreCase(flashSalePrice.trim())) {
            return "\u20B9" + flashSalePrice;
        }
        return null;
    }

    public void setFlashSalePrice(String flashSalePrice) {
        this.flashSalePrice = flashSalePrice;
    }

    public String getFlashSaleDiscountPercentage() {
        // Wraps a non-blank value in brackets with a percent sign, so "15" becomes "(15%)"; blank
        // input returns null.
        if (!TextUtils.isEmpty(flashSaleDiscountPercentage) && !"".equalsIgnoreCase(flashSaleDiscountPercentage.trim())) {
            return "(" + flashSaleDiscountPercentage + "%)";
        }
        return null;
    }

    public void setFlashSaleDiscountPercentage(String flashSaleDiscountPercentage) {
        this.flashSaleDiscountPercentage = flashSaleDiscountPercentage;
    }

    /**
     * These fields hold the JSON keys read by the getters above; where they sit in the class does
     * not change how Gson maps them.
     */
    @Expose
    @SerializedName("variant_type")
    private String variantType;

    @Expose
    @SerializedName("flash_sale_title")
    private String flashSaleTitle;

    @Expose
    @SerializedName("flash_sale_price")
    private String flashSalePrice;

    @SerializedName("flash_sale_discount_percentage")
    private String flashSaleDiscountPercentage;

    public void setSticker_url(String sticker_url) {
        this.sticker_url = sticker_url;
    }

    public void setHighLightImage(String highLightImage) {
        this.highLightImage = highLightImage;
    }

    public String getSticker_url() {
        return sticker_url;
    }

    public String getPackSize() {
        return packSize;
    }

    public String getOptionCount() {
        return optionCount;
    }

    public boolean isSaleable() {
        return isSaleable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvg_rating(Float avg_rating) {
        this.avg_rating = avg_rating;
    }

    public void setCta_text(String cta_text) {
        this.cta_text = cta_text;
    }

    public void setAdd_to_cart_url(String add_to_cart_url) {
        this.add_to_cart_url = add_to_cart_url;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Blank input returns white at once, and Color.parseColor throws on strings it cannot parse,
     * such as "xyz", which the catch also turns into white; "#FF0000" parses to red.
     */
    public int getTagTextColor() {
        if (TextUtils.isEmpty(tagTextColor) || "".equalsIgnoreCase(tagTextColor.trim())) {
            return Color.WHITE;
        } else {
            try {
                return Color.parseColor(tagTextColor);
            } catch (Exception e) {
                return Color.WHITE;
            }
        }
    }

    /**
     * Same parse-with-fallback logic as getTagTextColor, but the default for blank or unparseable
     * input is blue.
     */
    public int getTagTextBgColor() {
        if (TextUtils.isEmpty(tagTextBgColor) || "".equalsIgnoreCase(tagTextBgColor.trim())) {
            return Color.BLUE;
        } else {
            try {
                return Color.parseColor(tagTextBgColor);
            } catch (Exception e) {
                return Color.BLUE;
            }
        }

    }

    /**
     * The list from the "highlights" key is separate from the single string in highlight.
     */
    public ArrayList<String> getHighlights() {
        return highlights;
    }

    public void setHighlights(ArrayList<String> highlights) {
        this.highlights = highlights;
    }

    @SerializedName("highlights")
    private ArrayList<String> highlights;

    public ArrayList<String> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(ArrayList<String> filterTags) {
        this.filterTags = filterTags;
    }

    public String getInsideTag() {
        return insideTag;
    }

    public void setInsideTag(String insideTag) {
        this.insideTag = insideTag;
    }

    /**
     * Returns the raw "offer_count" string declared just below.
     */
    public String getOfferCount() {
        return offerCount;
    }

    public String getOutSideTag() {
        return outSideTag;
    }

    public void setOutSideTag(String outSideTag) {
        this.outSideTag = outSideTag;
    }

    /**
     * Gson reads this from "offer_count" and getOfferCount returns it without conversion.
     */
    @SerializedName("offer_count")
    @Expose
    private String offerCount;


    /**
     * Returns the tag label as given; its colours come from getTagTextColor and getTagTextBgColor,
     * which apply defaults when the colour strings are blank or invalid.
     */
    public String getTagText() {
        return tagText;
    }

    public void setProductOption(String productOption) {
        this.productOption = productOption;
    }

}
