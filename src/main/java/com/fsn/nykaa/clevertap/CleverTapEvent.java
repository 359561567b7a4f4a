/*
 * Analytics event constants, each holding its event name string. getEvent and getEventString
 * return the same value. The names mix spaced words ("Cart view") and camel case
 * ("deviceNetworkInfoReporting"), so they must be sent exactly as written. getEntries returns an
 * entries list built once.
 */
package com.fsn.nykaa.clevertap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CleverTapEvent {
    HOME_CARD_CLICKED("Home card clicked"),
    PROFILE_UPDATE_CART("Profile update cart"),
    CART_VIEW("Cart view"),
    REMOVE_FROM_CART("Remove from cart"),
    CART_CHANGED("Cart changed"),
    KYC_STATUS("KYC Status"),
    STORE_TYPE("Store Type"),
    PRODUCT_VIEW("Product view"),
    PRODUCT_LIST_PAGE("ProductListPage"),
    HOME_SCREEN("Home screen"),
    PROFILE_CART_COUNT("Profile Cart Count"),
    CATEGORY_VIEW("Category view"),
    BRAND_VIEW("Brand view"),
    SEARCH("Search"),
    DEVICE_NETWORK_INFO_REPORTING("deviceNetworkInfoReporting"),
    ADD_TO_CART("Add to cart");

    private final String event;

    CleverTapEvent(String event) {
        this.event = event;
    }

    public final String getEvent() {
        return event;
    }

    public final String getEventString() {
        return event;
    }

    public static EnumEntries<CleverTapEvent> getEntries() {
        return entries;
    }

    // Cached once
    private static final EnumEntries<CleverTapEvent> entries = EnumEntriesKt.enumEntries(CleverTapEvent.values());
}
