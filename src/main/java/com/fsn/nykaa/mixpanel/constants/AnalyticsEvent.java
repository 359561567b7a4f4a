/*
 * Maps each analytics event constant to the fixed snake_case name that is recorded as the event
 * string, so callers pass a type-checked constant instead of a raw literal. Each constant keeps
 * its name in the single field set by the constructor, and both getters read that field, so they
 * always agree. The static entries list is built once when the enum class initialises and gives
 * the constants in declaration order through the Kotlin enum-entries interface.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {

    /**
     * The same "banner_clicked" string is also carried by NavigationEvent.BANNER_CLICKED, so a
     * recorded event with this name can come from either enum.
     */
    BANNER_CLICKED("banner_clicked"),
    MORE_OPTION_ICON_CLICK("more_option_icon_click"),
    NATIVE_LANDING_PAGE_LOADS("native_landing_page_loads"),

    COUPON_COLLECTED("coupon_collected"),
    COUPON_PAGE_LOADS("coupon_page_loads"),

    CART_COUPONS_WIDGET_LOADS("cart_coupons_widget_loads"),
    /**
     * The string differs from the constant name: CART_COUPONS_WIDGET_SCROLL records
     * "coupon_widget_scroll", with no "cart_" prefix, so searches in the recorded data must use
     * the string, not the constant.
     */
    CART_COUPONS_WIDGET_SCROLL("coupon_widget_scroll"),

    CHECKOUT_CLICKED("checkout_clicked"),

    WALLET_PAGE_LOAD("wallet_page_load"),
    WALLET_PAGE_VIEW_MORE("wallet_page_view_more"),

    LOYALTY_PAGE_LOAD("loyalty_page_load"),
    WALLET_FROM_LOYALTY("wallet_from_loyalty"),
    FAQ_FROM_LOYALTY("faq_from_loyalty"),

    HOME_PAGE_LOYALTY_WIDGET_VIEW("homepage_loyalty_widget_view"),
    HOME_PAGE_LOYALTY_WIDGET("homepage_loyalty_widget"),
    HOME_PAGE_MENU_LOYALTY_WIDGET("homepage_menu_loyalty_widget"),

    /**
     * PAYMENT_PAGE_LOAD records the plural "payment_page_loads"; the string, not the constant
     * name, is what appears in the data.
     */
    PAYMENT_PAGE_LOAD("payment_page_loads"),
    PAY_NOW_CLICKED("pay_now_clicked"),
    ADD_TO_WISHLIST("add_to_wishlist"),
    REMOVE_FROM_WISHLIST("remove_from_wishlist"),
    NOTIFY_ME_CLICKED("notify_me_clicked"),
    PDP_AUTHENTICITY_POLICY_CLICK("pdp_authenticity_policy_click"),
    PDP_AUTH_POLICY_OK_CLICK("pdp_auth_policy_okay_click"),
    /**
     * These five strings, from category_listing_loads through guide_clicked, are also produced by
     * ListingEvent, so an event with one of these names can have come from either enum.
     */
    CATEGORY_LISTING_EVENTS("category_listing_loads"),
    SEARCH_LISTING_LOADS("search_listing_loads"),
    SORT_APPLIED("sort_applied"),
    FILTER_APPLIED("filter_applied"),
    GUIDE_CLICKED("guide_clicked"),
    PDP_SECTION_SCROLLS("pdp_section_scrolls"),

    SEARCH_BOX_CLICKED("search_box_clicked"),
    MY_ORDER_PAGE_LOADS("my_order_page_loads"),

    MORE_BRAND_OFFER_CLICK("more_brand_offer_click"),
    OFFER_COUPON_PLP_LOAD("offer_coupon_plp_load"),

    PLP_HAS_PRICE_DROP_IMPRESSIONS("plp_has_price_drop_impressions"),

    ADD_MORE_CLICK("add_more_click"),
    CARTPAGE_BOTTOMSHEET_LOAD("cartpage_bottomsheet_load"),
    PACK_N_LOOSE_ALERT_BOX_SHOWN("pack_n_loose_alert_box_shown"),
    PACK_N_LOOSE_ALERT_BOX_SUBMIT("pack_n_loose_alert_box_submit"),
    DELETE_CART_CLICKED("delete_cart_clicked"),
    DELETE_CART_CONFIRMED("delete_cart_confirmed"),
    REMOVE_UNAVAILABLE_ITEMS("remove_unavailable_items"),
    QTY_UPDATE_ALERT("qty_update_alert"),

    WA_MODAL_LOAD("wa_modal_load"),
    WA_MODAL_CLICK("wa_modal_click"),

    /**
     * The "SS_" prefix is not part of the recorded name; SS_APP_VERSION_BLOCKED yields
     * "app_version_blocked".
     */
    SS_APP_VERSION_BLOCKED("app_version_blocked"),
    DISHA_USER_BLOCKED_TO_LOGIN("disha_user_blocked_to_login"),
    SS_BLOCKED_FOR_MULTIPLE_INSTANCES("ss_blocked_for_multiple_instances"),
    SWITCHED_TO_DISHA("switched_to_disha"),

    // Cart page logs
    PRODUCT_RECOMMENDATION_LOAD("product_recommendation_load"),
    BUY_AGAIN_LOAD("buy_again_load"),
    MUST_SELL_LOAD("must_sell_load"),
    ADDRESS_INFO_NOT_AVAILABLE("address_info_not_available"),
    PRODUCT_RECOMMENDATION_LOAD_ERROR("product_recommendation_load_error"),
    COUPON_NOT_APPLIED_LOADED("coupon_not_applied_loaded"),
    COUPON_NOT_APPLIED_CLICKED("coupon_not_applied_clicked"),

    REMOTE_CONFIG_V1_FETCH_TIME ("remote_config_v1_fetch_time"),
    REMOTE_CONFIG_V2_FETCH_TIME("remote_config_v2_fetch_time"),

    CART_HEALTH_LOADED("cart_health_loaded"),
    CART_HEALTH_UPDATED("cart_health_updated"),
    IMPROVE_CART_HEALTH_LOADED("improve_cart_health_loaded"),
    IMPROVE_CART_HEALTH_WIDGET("improve_cart_health_widget"),

    NOTIFY_RETAILER_CLICKED("notify_retailer_clicked"),
    // Target loyalty
    HOME_PAGE_LOYALTY_WIDGET_VIEW_ALL_CLICKED("homepage_loyalty_widget_view_all_clicked"),
    TARGET_SCHEME_RAIL_TAPPED("target_scheme_rail_tapped"),
    TARGET_SCHEME_MORE_INFO_CLICKED("target_scheme_more_info_clicked"),
    TARGET_SCHEME_SHOP_NOW_CLICKED("target_scheme_shop_now_clicked"),
    WALLET_LOYALTY_DISPLAYED("wallet_loyalty_displayed"),
    TARGET_NUDGE_LOADED("target_nudge_loaded"),

    // Unique offer
    UNIQUE_OFFER_BOTTOM_SHEET_LOAD("unique_offer_bottomsheet_load"),
    CHECKOUT_ANYWAY_CLICKED("checkout_anyway_clicked"),

    // Unique line-cut
    UNIQUE_LINE_CUT_WIDGET_LOADED("unique_line_cut_widget_loaded"),
    UNIQUE_LINE_CUT_WIDGET_NOT_LOADED("unique_line_cut_widget_not_loaded"),

    // Target earning
    TARGET_EARNING_VIEW_ALL_CLICKED("homepage_target_earning_widget_view_all_clicked"),
    TARGET_EARNING_MORE_INFO_CLICKED("homepage_target_earning_more_info_clicked"),
    TARGET_EARNING_WIDGET_VIEW("homepage_target_earning_widget_view");

    /**
     * Built from values() during class initialisation, before any caller can reach getEntries, and
     * held for the life of the class; its order matches the declaration order above.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once in the constructor and never changed, so a constant's recorded name is fixed for
     * the whole run.
     */
    private final String event;

    AnalyticsEvent(String eventString) {
        this.event = eventString;
    }

    /**
     * Returns the recorded name, for example BANNER_CLICKED.getEvent() gives "banner_clicked".
     */
    public final String getEvent() {
        return event;
    }

    /**
     * Reads the same field as getEvent, so the two accessors cannot return different strings.
     */
    public final String getEventString() {
        return event;
    }

    /**
     * Returns the one shared list rather than building a new one; iterating it visits each
     * constant exactly once.
     */
    public static EnumEntries<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }
}
