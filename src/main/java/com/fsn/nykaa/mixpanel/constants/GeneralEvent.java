/*
 * Holds app-wide event names such as page loads, notification and deeplink clicks, and experiment
 * markers, with each constant storing the string that is recorded. getEvent and getEventString
 * return that same string, and getEntries returns the constants in declaration order from a list
 * built once at class initialisation.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GeneralEvent{
    DEEPLINK_CLICKED("deeplink_clicked"),
    TOP_INAPP_CLICKED("top_inapp_clicked"),
    BOTTOM_INAPP_CLICKED("bottom_inapp_clicked"),
    PUSH_NOTIFICATION_CLICKED("push_notification_clicked"),
    ERROR_PAGE_LOADS("error_page_loads"),
    ERROR_INLINE_MESSAGE("error_inline_messages"),
    HOME_PAGE_LOADED("home_page_loaded"),
    HOME_TAB_LOADED("home_tab_loaded"),
    EXPLORE_PAGE_LOADS("explore_page_loads"),
    ACCOUNT_PAGE_LOADS("account_page_loads"),
    OFFER_PAGE_LOADS("offer_page_loads"),
    SHOP_CATEGORIES_LOADS("shop_categories_loads"),
    WISHLIST_PAGE_LOADS("wishlist_page_loads"),
    /**
     * Here the name and string differ: STORE_DROPDOWN_CLICKED records "store_dropdown_click", and
     * APP_DWLD_CLICK below records "app_download_click".
     */
    STORE_DROPDOWN_CLICKED("store_dropdown_click"),
    STORE_SELECTED("store_selected"),
    HELP_SUPPORT_CLICK("help_support_click"),
    ADDRESSES_CLICK("addresses_click"),
    PROFILE_CLICK("profile_click"),
    APP_DWLD_CLICK("app_download_click"),
    NOTIFICATION_CENTER_LOAD("notification_center_loads"),
    PRIVE_PAGE_LOADS("prive_page_loads"),

    /**
     * The leading dollar sign is a plain character in a Java string literal, so
     * "$experiment_started" is recorded with the dollar and stays distinct from
     * EXPERIMENT_STARTED_V2's "experiment_started_v2".
     */
    EXPERIMENT_STARTED("$experiment_started"),
    EXPERIMENT_STARTED_V2("experiment_started_v2"),

    IMPERSONATION_TOGGLE("impersonation_toggle"),

    OFFER_APPLIED("offer_applied"),
    OFFER_NUDGE_LOADED("offer_nudge_loaded");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String event;
    GeneralEvent(String eventString) {
        this.event=eventString;
    }
    public final String getEvent(){ return event;}
    public final String getEventString(){return event;}
    public static EnumEntries<GeneralEvent> getEntries(){return $ENTRIES;}
}
