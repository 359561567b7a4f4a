/*
 * Maps each constant to one fixed key string. getPropertyKey and getEvent both return that string,
 * and getEntries exposes all constants as one list built when the class loads. Some constants
 * share a string, and some strings use camel or capitalised case instead of snake case. Code that
 * turns a string back into a constant must therefore scan getEntries, and such a scan matches the
 * earlier-declared constant when two share a string. valueOf only matches the uppercase constant
 * names, so it never finds a constant by its string.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order sets ordinal() and the order of getEntries. Inserting a constant mid-list
 * shifts the ordinal of every constant after it.
 */
public enum EventPropertyKey {
    LOGIN_PAGE("login_page"),
    LOGIN_LOCATION("login_location"),
    INTERACTION_LOCATION("interaction_location"),
    LOGIN_TYPE("login_type"),
    PUSH_NOTIFICATION_VARIABLE_HIT("push_notification_variable_hit"),
    ERROR_CODE("error_code"),
    ERROR_MESSAGE("error_message"),
    /**
     * The string is written pageview, with no underscore between page and view.
     */
    PAGE_VIEW_LOCATION("pageview_location"),
    COUPON_DETAILS("coupon_details"),
    COUPON_COUNT("coupon_count"),
    COUPON_CODE("coupon_code"),
    COUPON_TYPE("coupon_type"),
    COUPON_STATUS("coupon_status"),
    COUPON_AUTO_APPLIED("coupon_auto_applied"),
    COUPON_POSITION("coupon_position"),
    PLP_ID("plp_id"),
    WIDGET_PRODUCT_COUNT("widget_product_count"),
    CATEGORY_BREADCRUMB("category_breadcrumb"),
    IS_LOGGED_IN("is_logged_in"),
    LOGOUT_TYPE("logout_type"),
    GUIDE_CLICK_VALUE("guide_click_value"),
    GUIDE_CLICK_POSITION("guide_click_position"),
    GUIDE_CLICKED_SEQ("guide_clicked_seq"),
    WELCOME_SCREEN_LOAD_LOCATION("welcome_screen_load_location"),
    PAGE("page"),
    PAGE_NO("page_no"),
    PAGE_TYPE("page_type"),
    MY_ORDER_COUNT("my_order_count"),
    /**
     * This constant shares the string cart_subtotal with CART_SUBTOTAL below. Both set the same
     * key, and a lookup by string cannot tell the two apart.
     */
    CART_SUB_TOTAL("cart_subtotal"),
    PAYMENT_METHODS_SHOWN("payment_methods_shown"),
    PAYMENT_AVAILABLE_OFFERS("payment_available_offers"),
    WALLET_TYPE("wallet_type"),
    WALLET_AMOUNT("wallet_amount"),
    WALLET_SESSION("wallet_session"),
    /**
     * The string runs upi, exp and input together before _params.
     */
    UPI_EXP_INPUT_PARAMS("upiexpinput_params"),
    PAYMENT_METHOD("payment_method"),
    PAYMENT_APPLIED_OFFERS("payment_applied_offers"),
    PAYMENT_AMOUNT("payment_amount"),
    NLP_LOAD_LOCATION("nlp_load_location"),

    /*Product Page Keys*/
    EMAIL("email"),
    IS_FROM_BOTTOM_NAV("is_from_bottom_nav"),
    DEEPLINK_URL("deeplink_url"),
    LAST_UTM_SOURCE_HIT("last_utm_source_hit"),
    LAST_UTM_MEDIUM_HIT("last_utm_medium_hit"),
    LAST_UTM_CAMPAIGN_HIT("last_utm_campaign_hit"),
    LAST_UTM_CONTENT_HIT("last_utm_content_hit"),
    LAST_UTM_TERM_HIT("last_utm_term_hit"),
    AFFILIATE_ID_HIT("affiliate_id_hit"),
    AD_ID_HIT("ad_id_hit"),
    VARIANT_TYPE("variant_type"),
    VARIANT_PRODUCT_ID("variant_product_id"),
    PRODUCT_TYPE("product_type"),
    PRODUCT_NAME("product_name"),
    PRODUCT_STORE("product_store"),
    BRAND_NAME("brand_name"),
    BRAND_ID("brand_id"),
    CATEGORY_L1_NAME("category_l1_name"),
    CATEGORY_L2_NAME("category_l2_name"),
    CATEGORY_L3_NAME("category_l3_name"),
    PRODUCT_TAGS("product_tags"),
    CURRENCY("currency"),
    MRP_PRICE("mrp_price"),
    DISCOUNTED_PRICE("discounted_price"),
    DISCOUNTED_PERCENT("discounted_percent"),
    PRODUCT_STOCK_STATUS("product_stock_status"),
    VARIANT_STOCK_COUNT("variant_stock_count"),
    SITE_NAVIGATION("site_navigation"),
    SITE_SUB_NAVIGATION("site_sub_navigation"),
    PRODUCT_VIEW_LOCATION("product_view_location"),
    IS_PLP_FIRST_CLICK("is_plp_first_click"),
    IS_PLP_FIRST_CLICK_HYBRID("is_plp_first_click_hybrid"),
    PREVIEW_TYPE("preview_type"),
    PDP_VIDEO_COUNT("pdp_video_count"),
    PDP_COMBO_SHOWN("pdp_combo_shown"),


     /*Cart*/
    PLP_CLICK_POSITION("plp_click_position"),
    PINCODE_VALUE("pincode_value"),
    ESTIMATED_DELIVERY_DAYS("estimated_delivery_days"),
    ADD_TO_CART_LOCATION("add_to_cart_location"),
    QUANTITY_TYPE_ADDED("quantity_type_added"),
    DEAL_TAB_CLICKED("deal_tab_clicked"),
    DROPDOWN_TYPE("dropdown_type"),
    QUANTITY("quantity"),
    ORIGINAL_QUANTITY("original_quantity"),
    UPDATED_QUANTITY("updated_quantity"),
    VARIANT_PRODUCT_ID_LIST("variant_product_id_list"),
    CART_ADD_LOCATION("cart_add_location"),
    PRODUCT_TYPE_LIST("product_type_list"),
    PRODUCT_NAME_LIST("product_name_list"),
    BRAND_NAME_LIST("brand_name_list"),
    CART_TOTAL_QTY("cart_total_qty"),
    CART_DISCOUNT_APPLIED("cart_discount_applied"),
    CART_TOTAL("cart_total"),
    /**
     * Same string as CART_SUB_TOTAL above. A scan of getEntries in declaration order reaches
     * CART_SUB_TOTAL first.
     */
    CART_SUBTOTAL("cart_subtotal"),
    CART_VALUE_BUCKET("cart_value_bucket"),
    CART_PRODUCT_COUNT("cart_product_count"),
    CART_BAG_DISCOUNT_APPLIED("cart_bag_discount_applied"),
    CART_OFFER_DISCOUNT_APPLIED("cart_offer_discount_applied"),
    /**
     * The string starts with rewards rather than cart_, so it does not follow the constant name.
     * The same goes for shipping_charges two lines down.
     */
    CART_REWARD_POINTS_AVAILABLE("rewards_points_available"),
    CART_REWARD_POINTS_APPLIED("rewards_points_applied"),
    CART_SHIPPING_CHARGES("shipping_charges"),
    CART_OOS_COUNT("cart_oos_count"),
    CART_PARTIAL_OOS_COUNT("cart_partial_oos_count"),
    CART_INSTOCK_COUNT("cart_instock_count"),
    PRODUCT_WITH_OFFER_COUNT("product_with_offer_count"),
    CART_AVAILABLE_OFFERS("cart_available_offers"),
    /**
     * This string equals COUNT_OF_AVAILABLE_OFFERS. The next constant shares its string with
     * COUNT_OF_APPLIED_OFFERS, and CART_OFFER_CATEGORY shares one with OFFER_CATEGORY, so each of
     * these pairs sends one identical key.
     */
    CART_AVAILABLE_OFFERS_COUNT("count_of_available_offers"),
    CART_APPLIED_OFFERS("cart_applied_offers"),
    CART_APPLIED_OFFERS_COUNT("count_of_applied_offers"),
    CART_OFFER_CATEGORY("offer_category"),
    CART_AVAILABLE_COUPON_COUNT("cart_available_coupon_count"),
    CART_APPLIED_COUPONS_COUNT("cart_applied_coupons_count"),
    PRODUCT_HAS_OFFER("product_has_offer"),

    /*PLP Page Keys*/
    LISTING_OPENED("listing_opened"),
    CATEGORY_LEVEL("category_level"),
    ENTITY_DETAILS("entity_details"),
    QUERY_EXPANSION_DETAILS("query_expansion_details"),
    DID_YOU_MEAN_SHOWN("did_you_mean_shown"),
    FILTER_LOCATION("filter_location"),
    FILTER_VALUES("filter_values"),
    FILTER_IDS("filter_ids"),
    DID_YOU_MEAN_SOURCE("did_you_mean_source"),
    DID_YOU_MEAN_SUGGESTION("did_you_mean_suggestion"),
    SUGGESTION_TYPE("suggestion_type"),
    SUGGESTION_POSITION("suggestion_position"),
    PRODUCT_ID("product_id"),

    SEARCH_LOCATION("search_location"),
    SEARCH_TYPED_KEYWORD("search_typed_keyword"),
    SEARCH_KEYWORD("search_keyword"),
    ALTERNATE_SEARCH_KEYWORD("alternate_search_keyword"),
    SEARCH_TYPE("search_type"),

    BANNER_TRANSACTION_ID("banner_transaction_id"),
    BANNER_PAGE_TYPE("banner_page_type"),
    BANNER_PAGE_DATA("banner_page_data"),
    BANNER_PAGE_SECTION("banner_page_section"),
    BANNER_WIDGET_NAME("banner_widget_name"),
    BANNER_POSITION("banner_position"),
    BANNER_TITLE("banner_title"),
    BANNER_BRAND_ID("banner_brand_id"),
    BANNER_DETAILS("banner_details"),
    BANNER_TYPE("banner_type"),

    PLP_PRODUCT_COUNT("plp_product_count"),
    PRODUCT_ID_LIST("product_id_list"),
    PRODUCT_ID_TAG_LIST("product_id_tag_list"),
    PRODUCT_OOS_COUNT("product_oos_count"),

    SORT_VALUE("sort_value"),
    FILTERED_PLP_SORT_USED("filtered_plp_sort_used"),
    FILTERED_PLP_FILTERS("filtered_plp_filters"),
    IS_SEARCH_REDIRECTION("is_search_redirection"),
    GUIDES_AVAILABLE("guides_available"),
    SEARCH_RESULT_COUNT("search_result_count"),

    CART_AVAILABLE_COUPONS("cart_available_coupons"),
    CART_APPLIED_COUPONS("cart_applied_coupons"),

    /**
     * These three strings use camel case, partly joined to an is_ prefix, while most keys here are
     * snake case.
     */
    TRADE_SCHEME_APPLIED_COUNT("tradeSchemeAppliedCount"),
    IS_BEST_PRICE_AVAILABLE("is_bestPriceAvailable"),
    IS_TRADE_SCHEME_AVAILABLE("is_tradeSchemeAvailable"),
    RECO_PRODUCT_LOCATION("reco_product_location"),
    /**
     * The same string is also the value of CartEvent.CART_NET_LANDING.
     */
    CART_NET_LANDING("cart_net_landing"),
    PARENT_PRODUCT_ID("parent_product_id"),
    PARENT_PRODUCT_NAME("parent_product_name"),
    PARENT_BRAND_NAME("parent_brand_name"),
    LOYALTY_BUCKET("loyalty_bucket"),

    IS_SEARCH_FIRST_CLICK("is_search_first_click"),
    SEARCH_BOX_RANKING("search_box_ranking"),
    IS_OFFER_AVAILABLE("is_offer_available"),
    SEARCH_BOX_VALUE("search_box_value"),
    NYKAA_CUSTOMER_ID("nykaa_customer_id"),
    SESSION_TYPE("session_type"),
    TOGGLE_STATUS("toggle_status"),



    /**
     * Several constants share one source line. Each still takes its own ordinal in the order
     * written.
     */
    OFFER_TYPE("offer_type"),OFFER_POSITION("offer_position"),
    OFFER_ID("offer_id"), COUNT_OF_AVAILABLE_OFFERS("count_of_available_offers"),
    COUNT_OF_APPLIED_OFFERS("count_of_applied_offers"),OFFER_CATEGORY("offer_category"),

    IS_ITEM_REMOVED("is_item_removed"),
    IS_SUPER_CASH_AVAILABLE("is_supercash_available"),
    TOTAL_SUPER_CASH_AVAILABLE("total_supercash_available"),
    SUPER_CASH_REDEEMED("supercash_redeemed"),


    /**
     * These values are camel case. HOMEPAGE gives HomePage with a capital H, unlike the homePage
     * that PageLocation.HOMEPAGE and PageType.HOMEPAGE return.
     */
    TRADE_SCHEME_OFFER("tradeSchemeOffer"),
    TRADE_SCHEME("tradeScheme"),
    BRAND_FUNDED_OFFER("brandFundedOffer"),
    CATEGORY_LISTING_PAGE("category_listing_page"),
    HOMEPAGE("HomePage"),
    NYKAA_FUNDED_OFFER("nykaaFundedOffer"),
    NYKAA_FUNDED_COUPON("nykaaFundedCoupon"),
    OFFER_AVAILABLE_IN_NUDGE("offer_available_in_nudge"),
    OFFER_APPLIED_IN_NUDGE("offer_applied_in_nudge"),


    SUBMIT_STATUS("submit_status"),
    /**
     * Bulk and Loose are capitalised. PageLocation.LOOSE returns lowercase loose, so the two
     * strings do not compare equal.
     */
    BULK("Bulk"), LOOSE("Loose"),
    IS_PACK_N_LOOSE_DEAL_TAG_SHOWN("is_pack_n_loose_deal_tag_shown"),

    /**
     * Three constants on one line, each with a camel-case or single-word string rather than snake
     * case.
     */
    WITH_TAB("withTab"),NORMAL("normal"), WITH_SECTION("withSection"),

    SELECTED_REASON_TO_DELETE("selected_reason_to_delete"),
    DISCOURAGE_MESSAGE_SHOWN("discourage_message_shown"),
    TAB_CLICKED("tab_clicked"),
    BOTTOM_SHEET_TYPE("bottom_sheet_type"),
    MODAL_MESSAGE("modal_message"),
    WA_MODAL_ATTEMPT_COUNT("wa_modal_attempt_count"),
    PERMISSION_STATUS("permission_status"),
     /**
      * This constant and those below it are indented differently, which has no effect on the enum.
      */
     PRICE_NUDGE_SHOWN("price_nudge_shown"),
     PRICE_NUDGE_MESSAGE("price_nudge_message"),
     CREDIT_STATUS("credit_status"),
     MESSAGE("message"),


    TIME_TAKEN_IN_MS("time_taken_in_ms"),
    RECO_WIDGET_PRODUCT_COUNT("reco_widget_product_count"),
    RECO_WIDGET_NAME("reco_widget_name"),
    CART_SCORE_PROGRESS("cart_score_progress"),
    /**
     * These three names say PERCENTAGE, but each string ends in percent.
     */
    CART_SCORE_PROGRESS_PERCENTAGE("cart_score_progress_percent"),
    CART_SCORE_PROGRESS_INITIAL_PERCENTAGE("cart_score_progress_initial_percent"),
    CART_SCORE_PROGRESS_UPDATED_PERCENTAGE("cart_score_progress_updated_percent"),

    FEATURE_SKU_FLAG("feature_sku_flag"),
     FEATURE_SKU_COUNT("feature_sku_count"),
     IS_PRICE_DROP_PLP("is_price_drop_plp"),
    TARGET_SCHEME_COUNT("target_scheme_count"),
     TARGET_SCHEME_AVAILABLE("target_scheme_available"),
     TARGET_SCHEME_POSITION("target_scheme_position"),
     TARGET_SCHEME_BRAND("target_scheme_brand"),
     TARGET_SCHEME_PROGRESS("target_scheme_progress"),
     NUDGE_LOCATION("nudge_location"),

     WALLET_LOYALTY_SHOWN("wallet_loyalty_shown"),
     /**
      * The name is singular, and the string is the plural conditions_unfulfilled.
      */
     CONDITION_UNFULFILLED("conditions_unfulfilled"),
     UNIQUE_LINE_CUT_OFFER_ID("unique_line_cut_offer_id"),
    UNIQUE_LINE_CUT_CONDITIONS_UNFULFILLED("unique_line_cut_conditions_unfulfilled"),
     /**
      * Java allows the trailing comma after the last constant before the semicolon.
      */
     ITEM_ITEM_RECO_WIDGET_PRODUCTS_SIZE("item_item_reco_widget_products_size"),


    /**
     * The semicolon closes the constant list. The field and methods must come after it.
     */
    ;

    /**
     * Built once from the values() copy, so getEntries returns the same list on each call.
     */
    private static final EnumEntries<EventPropertyKey> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same field as getEvent. The two are interchangeable.
     */
    public final String getPropertyKey() {
        return event;
    }

    public final String getEvent() {
        return event;
    }

    /**
     * Holds the key string given to the constructor. It never changes after construction.
     */
    private final String event;

    EventPropertyKey(String event) {
        this.event = event;
    }

    public static EnumEntries<EventPropertyKey> getEntries() {
        return ENTRIES;
    }
}
