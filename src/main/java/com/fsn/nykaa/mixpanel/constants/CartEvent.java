/*
 * Binds each constant to one string through the constructor. getEventString and getEvent both read
 * that string, and getEntries lists every constant in declaration order. The strings are lowercase
 * and the names are uppercase, so turning a string back into a constant means comparing getEvent()
 * values, because valueOf matches only names.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CartEvent {
    PDP_VIEW("pdp_view"),
    CART_VIEWED("cart_viewed"),

    /**
     * The string ends in update, not updated, so it cannot be derived from the constant name.
     */
    CART_QUANTITY_UPDATED("cart_quantity_update"),
    REMOVE_FROM_CART("remove_from_cart"),
    REMOVE_FROM_CART_CONSENT("remove_from_cart_consent"),
    ADD_TO_CART("add_to_cart"),
    /**
     * The string uses pack rather than packs, and it does not match the constant name.
     */
    PACKS_N_LOOSE_TAB_CLICKED("pack_n_loose_tab_clicked"),
    PACK_DEAL_DROPDOWN_LOAD("pack_deal_dropdown_load"),
    SKIP_RECOMMENDATION_CTA("skip_recommendation_cta"),
    PROCEED_TO_RECOMMENDATION_WIDGET("proceed_to_recommendation_widget"),
    CART_NET_LANDING("cart_net_landing"),
    VIEW_SHADE_SIZE_CLICKED("view_shade_size_clicked"),
    BEST_PRICE_BOTTOMSHEET_LOAD("best_price_bottomsheet_load"),
    BEST_PRICE_VIEW_SHADE_CLICK("best_price_view_shade_click"),
    SEARCH_INPUT_PAGE_LOAD("search_input_page_load"),
    MORE_SKU_OFFER_CLICK("more_sku_offer_click"),
    CART_OFFER_APPLIED("cart_offer_applied"),
    /**
     * The string uses detail, not details, and writes bottomsheet as one word.
     */
    PRICE_DETAILS_BOTTOM_SHEET_LOAD("price_detail_bottomsheet_load"),
    ITEM_ITEM_WIDGET_LOAD("item_item_widget_load"),
    ITEM_ITEM_WIDGET_LOAD_ERROR("item_item_widget_load_error")


    ;

    private static final EnumEntries<CartEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getEventString() {
        return event;
    }

    public final String getEvent() {
        return event;
    }

    private final String event;

    CartEvent(String event) {
        this.event = event;
    }

    public static EnumEntries<CartEvent> getEntries() {
        return ENTRIES;
    }
}
