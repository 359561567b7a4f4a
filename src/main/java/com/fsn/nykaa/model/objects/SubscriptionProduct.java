/*
 * Models one product in a customer's subscription as Gson parses it from JSON, and adapts it to
 * the ProductWrapper interface so shared product code can read it. Almost every field is kept as
 * the raw string the server sent and returned unchanged. The only derived values are a discount
 * that defaults to "0" and an option type worked out from configurable_type. The ProductWrapper
 * overrides at the end only forward to the plain getters.
 */
package com.fsn.nykaa.model.objects;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionProduct implements Serializable, ProductWrapper{

    @SerializedName("option_name")
    @Expose
    private String optionName;
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("child")
    @Expose
    private String child;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("order_mrp")
    @Expose
    private String orderMrp;
    @SerializedName("subscription_mrp")
    @Expose
    private String subscriptionMrp;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * Typed as Object so Gson keeps whatever JSON value arrives: a boolean becomes Boolean, a
     * number Double and text String. Callers must check the runtime type before using it.
     */
    @SerializedName("is_ordered")
    @Expose
    private Object isOrdered;
    @SerializedName("delete_flag")
    @Expose
    private String deleteFlag;
    @SerializedName("recently_added")
    @Expose
    private String recentlyAdded;
    @SerializedName("pack_size")
    @Expose
    private String packSize;
    @SerializedName("subscription_id")
    @Expose
    private String subscriptionId;
    @SerializedName("subscription_status")
    @Expose
    private String subscriptionStatus;
    /**
     * Filled from the configurable_type key. Its value is read only by getOptionType to choose the
     * option type.
     */
    @SerializedName("configurable_type")
    @Expose
    private String configurationType;
    /**
     * Filled from bucket_type and exposed as the subscription frequency through getFrequency and
     * getSubFrequency.
     */
    @SerializedName("bucket_type")
    @Expose
    private String bucketType;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * Exposed as the subscribed date through getSubscribedDate. The raw string is passed on
     * without parsing.
     */
    @SerializedName("product_added_date")
    @Expose
    private String productAddedDate;


    public String getChild() {
        return child;
    }

    public String getConfigurationType() {
        return configurationType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    /**
     * A missing discount reads as "0" rather than null. An empty string is still returned as it
     * is.
     */
    public String getDiscount() {
        return discount == null ? "0" : discount;
    }

    public String getFrequency() {
        return bucketType;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Object getIsOrdered() {
        return isOrdered;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOptionName() {
        return optionName;
    }

    /**
     * A null or empty configurable_type gives NoOption. "shade" in any case, such as "Shade",
     * gives ShadesOption. Any other non-empty value, such as "size", falls through to SizeOption.
     */
    public Product.OptionType getOptionType() {
        if (TextUtils.isEmpty(configurationType)) {
            return Product.OptionType.NoOption;
        } else if (configurationType.equalsIgnoreCase("shade")) {
            return Product.OptionType.ShadesOption;
        } else {
            return Product.OptionType.SizeOption;
        }
    }

    public String getOrderMrp() {
        return orderMrp;
    }

    public String getPackSize() {
        return packSize;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getQty() {
        return qty;
    }

    public String getRecentlyAdded() {
        return recentlyAdded;
    }

    public String getSku() {
        return sku;
    }

    public String getSubscribedDate() {
        return productAddedDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionMrp() {
        return subscriptionMrp;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * The ProductWrapper methods from here down only forward to this class's getters: type to
     * option type, product name to name, sub quantity to qty, sub frequency to bucket_type, type
     * name to option_name, size to pack_size and product image to img_url.
     */
    @Override
    public Product.OptionType getType() {
        return getOptionType();
    }

    @Override
    public String getProductName() {
        return getName();
    }

    @Override
    public String getSubQty() {
        return getQty();
    }

    @Override
    public String getSubFrequency() {
        return getFrequency();
    }

    @Override
    public String getTypeName() {
        return getOptionName();
    }

    @Override
    public String getSize() {
        return getPackSize();
    }

    @Override
    public String getProductImage() {
        return getImgUrl();
    }
}
