/*
 * Analytics parameter constants, each holding the exact string used for it. getMapKey and
 * getMapKeyString return the same value. Spelling and case vary between entries, e.g. "cartTotal"
 * beside "cart_total_items", and "l1_Category", so keys must be taken from here rather than
 * retyped. getEntries returns an entries list built once after all constants exist.
 */
package com.fsn.nykaa.clevertap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CleverTapParam {
    EMAIL("email"),
    CUSTOMER_ID("customer_id"),
    BRAND_NAME("brand_name"),
    SOURCE("source"),
    APP_VERSION("app_version"),
    PLATFORM("platform"),
    STORE("store"),
    ANDROID("android"),
    CART_COUNT("cart_count"),
    APP_VERSION_CODE("app_version_code"),
    CART_TOTAL("cartTotal"),
    DEEPLINK("deep_link"),
    CARD_NAME("card_name"),
    CARD_ID("card_id"),
    CARD_TYPE("card_type"),
    STORE_TYPE("store_type"),
    KYC_STATUS("kyc_status"),
    CART_TOTAL_ITEMS("cart_total_items"),
    CART_SUBTOTAL("cart_subtotal"),
    CART_GRAND_TOTAL("cart_grandtotal"),
    NET_SAVINGS("net_savings"),
    SHIP_CHARGE("ship_charge"),
    COUPON_APPLIED("coupon_applied"),
    COUPON_DISCOUNT("coupon_discount"),
    REWARD_POINTS_DISCOUNT("reward_points_discount"),
    /**
     * This and the entries through SAMPLE_PRODUCT, PRODUCT and CART_PRODUCT begin or end with an
     * underscore. The underscore is part of the stored string.
     */
    FREE_PRODUCT("free_product_"),
    NAME("_name"),
    ID("_id"),
    SP("_sp"),
    MRP("_mrp"),
    DISCOUNT("_discount"),
    BRAND("_brand"),
    QTY("_qty"),
    SAMPLE_PRODUCT("sample_product_"),
    PRODUCT("product_"),
    SAMPLE_SELECTED("sample_selected"),
    YES("yes"),
    NO("no"),
    PRODUCT_ID("product_id"),
    PRODUCT_NAME("product_name"),
    L1_CATEGORY("l1_Category"),
    L2_CATEGORY("l2_Category"),
    L3_CATEGORY("l3_Category"),
    STOCK_STATUS("stockstatus"),
    CART_HEALTH("cart_health"),
    SHADE_CONFIGURATION("shade_configuration"),
    NUMBER_OF_REVIEWS("number_of_reviews"),
    CHILD_PRODUCT_ID("child_product_id"),
    SIZE_CONFIGURATION("size_configuration"),
    /**
     * These store uppercase values without separators, "INSTOCK" and "OOSTOCK", unlike the
     * lowercase keys around them.
     */
    IN_STOCK("INSTOCK"),
    OUT_OF_STOCK("OOSTOCK"),
    RATING("rating"),
    KEYWORD("keyword"),
    NO_OF_RESULTS("no_of_results"),
    FINAL_PRICE("finalPrice"),
    STATUS("status"),
    /**
     * These hold the lowercase strings "true" and "false", not boolean values.
     */
    TRUE("true"),
    FALSE("false"),
    COUNT("count"),
    PRODUCT_TYPE("product_type"),
    CART_PRODUCT("cart_product_"),
    NUMBER_OF_RESULTS("number_of_results"),
    CATEGORY_ID("categoryId");

    private final String mapKey;

    CleverTapParam(String mapKey) {
        this.mapKey = mapKey;
    }

    public final String getMapKey() {
        return mapKey;
    }

    public final String getMapKeyString() {
        return mapKey;
    }

    public static EnumEntries<CleverTapParam> getEntries() {
        return entries;
    }

    // Cached once
    private static final EnumEntries<CleverTapParam> entries = EnumEntriesKt.enumEntries(CleverTapParam.values());
}
