/*
 * Names the screen or control that led to an action, with each constant holding the source string
 * sent along with an event. The strings mix styles: colon-separated paths such as
 * "myAccount:orders", camelCase such as "homePage", and capitalised widget names; they are case
 * sensitive and must be kept exactly. getEvent and getLocation both return the same stored string,
 * and getEntries lists the constants in declaration order.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClickSource {
    DIRECT("direct"),
    WELCOME_SCREEN("welcome_screen"),
    MY_ACCOUNT_LOGIN_BUTTON("myAccount_login_btn"),
    MY_ACCOUNT_ORDERS("myAccount:orders"),
    MY_ACCOUNT_COUPONS("myAccount:coupons"),
    MY_ACCOUNT_WALLET("myAccount:wallet"),
    MY_ACCOUNT_LOYALTY_PROGRAM("myAccount:loyaltyProgram"),
    MY_ACCOUNT_BEAUTY_PORTFOLIO("myAccount:beautyPortfolio"),
    MY_ACCOUNT_WISHLIST("myAccount:wishlist"),
    WISHLIST_ICON_TOP_NAV("wishlistIcon_topNav"),
    MY_ACCOUNT_HELP("myAccount:help"),
    MY_ACCOUNT_CHAT("myAccount:chat"),
    MY_ACCOUNT_ADDRESSES("myAccount:addresses"),
    MY_ACCOUNT_PAYMENT_METHODS("myAccount:paymentMethods"),
    MY_ACCOUNT_PROFILE("myAccount:profile"),
    MY_ACCOUNT_BEAUTY_ASSISTANT("myAccount:beautyAssistant"),
    OTHER_INTERACTIONS("other_interactions"),
    /**
     * FIRST_APP_LAUNCH and DIRECT both carry "direct", so the recorded value cannot tell them
     * apart, and a search of the entries by string finds DIRECT first because it is declared
     * earlier.
     */
    FIRST_APP_LAUNCH("direct"), // Same value as DIRECT
    LOGIN_FROM_CART("login_from_cart"),
    CHECKOUT_BTN("checkout_btn"),
    WISHLIST_BTN("wishlist_btn"),
    REVIEW_WRITE("review:write"),
    REVIEW_HELPFUL("review:helpful"),
    REVIEW_BEAUTY_PORTFOLIO("review:beautyPortfolio"),
    WISHLIST_ICON_PRODUCT("wishlistIcon_product"),
    WISHLIST_ICON_PRODUCT_SHADE("wishlistIcon_product:shade"),
    BOTTOM_DRAWER("bottomDrawer"),
    WISHLIST_ICON_VTO("wishlistIcon_vto"),
    DEEPLINK_NOTIFICATION("deeplink_notification"),
    EXPLORE_LOGIN_BTN("explore_login_btn"),
    RATE_BTN("rate_btn"),
    OTHER_PAGE("otherPage"),
    HOME_PAGE("homePage"),
    PUSH_NOTIFICATION("pushNotification"),
    DEEPLINK("deeplink"),
    SHOP_PAGE("shopPage"),
    NOTIFICATION_TRAY("notification_tray"),
    NOTIFICATION_CENTER("notification_center"),
    LOGIN_TOP_NAV("login_topNav"),

    /**
     * These widget names start with a capital letter, for example "RecentlyViewedWidget", unlike
     * most other values, so any matching against them must keep case.
     */
    RECENTLY_VIEW_WIDGET("RecentlyViewedWidget"),
    DFA_WIDGET("DFAWidget"),
    SHIPPING_WIDGET("ShippingWidget"),
    ASSISTED_SESSION("assisted_session"),
    ASSISTED_CHECKIN("assisted_checkin_session"),
    ASSISTED_VIRTUAL_CHECKIN("assisted_virtual_checkin_session"),
    NON_ASSISTED_SESSION("non_assisted_session"),

    BOTTOM_NAV_BRAND_TAB("bottomNav:brandTab"),
    BOTTOM_NAV_WALLET_TAB("bottomNav:walletTab"),
    WISHLIST_WIDGET("WishlistWidget");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final  String event;

    ClickSource(String event) {
        this.event = event;
    }

    public final String getEvent() {
        return event;
    }

    /**
     * Returns the same value as getEvent; the two accessor names are interchangeable.
     */
    public final String getLocation() {
        return event;
    }

    public static EnumEntries<ClickSource> getEntries() {
        return $ENTRIES;
    }
}
