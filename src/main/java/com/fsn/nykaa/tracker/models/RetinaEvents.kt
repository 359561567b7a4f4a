/*
 * A Gson model for one tracking event: event name, product, cart, wishlist and page fields, a page
 * counter, a hit timestamp and nested product entries. The fields are set one by one and
 * serialized under snake_case keys.
 */
package com.fsn.nykaa.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Only event is in the primary constructor. So the data-class equals, hashCode, toString and copy
 * consider event alone and ignore every field in the body.
 */
data class RetinaEvents(
    @SerializedName(value = "event_name")
    var event: String? = ""
) {
    @SerializedName(value = "product_id")
    var productId: String? = null
    @SerializedName(value = "product_mrp")
    var productMrp: String? = null
    @SerializedName(value = "product_dp")
    var productDp: String? = null
    @SerializedName(value = "product_quantity")
    var productQuantity: String? = null
    @SerializedName(value = "product_inventory")
    var productInventoryQuantity: String? = null
    @SerializedName(value = "product_sku")
    var productSku: String? = null
    @SerializedName(value = "product_brand")
    var productBrand: String? = null
    @SerializedName(value = "product_currency")
    var productCurrency: String? = null
    @SerializedName(value = "cart_currency")
    var cartCurrency: String? = null
    @SerializedName(value = "cart_shipping")
    var cartShipping: String? = null
    @SerializedName(value = "cart_discount")
    var cartDiscount: String? = null
    @SerializedName(value = "cart_coupon_discount")
    var cartCouponDiscount: String? = null
    @SerializedName(value = "cart_subtotal")
    var cartSubtotal: String? = null
    @SerializedName(value = "cart_total")
    var cartTotal: String? = null
    @SerializedName(value = "cart_value")
    var cartValue: String? = null
    @SerializedName(value = "cart_id")
    var cartId: String? = null
    @SerializedName(value = "wishlist_id")
    var wishlistId: String? = null
    @SerializedName(value = "page_url")
    var pageUrl: String? = null
    @SerializedName(value = "page_type")
    var pageType: String? = null
    @SerializedName(value = "page_name")
    var pageName: String? = null
    @SerializedName(value = "page_id")
    var pageId: String? = null
    @SerializedName(value = "event_type")
    var eventType: String? = null
    /**
     * Serialized as page_frequency. It defaults to 0, not null, so the key gets a number even when
     * never set.
     */
    @SerializedName(value = "page_frequency")
    var counter: Int = 0
    /**
     * Holds nested RetinaEvents entries for the products in this event. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    @SerializedName("products")
    lateinit var retinaProductsEvent: Array<RetinaEvents>
    @SerializedName(value = "product_name")
    var productName: String? = null
    @SerializedName(value = "product_position")
    var productPosition: String? = null
    /**
     * Stored as a String, under the key hit_recorded_at.
     */
    @SerializedName(value = "hit_recorded_at")
    var hitRecordedTimeInMilli: String? = null
}
