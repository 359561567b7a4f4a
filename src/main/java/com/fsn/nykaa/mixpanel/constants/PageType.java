/*
 * Binds each constant to one fixed camel-case or snake-case string that getPageType and getEvent
 * both return. getEntries lists all constants in declaration order.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageType {

    WELCOME_PAGE("welcomePage"),
    NUDGE_PAGE("nudgePage"),
    HOMEPAGE("homePage"),
    EXPLORE_PAGE("explorePage"),
    ACCOUNT_PAGE("accountPage"),
    MY_ORDER_PAGE("myOrderPage"),
    PAYMENT_PAGE("paymentPage"),
    OFFER_PAGE("offerPage"),
    SHOP_PAGE("shopPage"),
   NATIVE_LANDING_PAGE("nativeLandingPage"),
    SHOPPING_BAG("shoppingBag"),
    /**
     * Gives wishlist_page, which equals PageLocation.WISHLIST_PAGE and differs from the
     * wishlistPage of PageLocation.WISHLIST_PAGE_PD.
     */
    WISHLIST_PAGE("wishlist_page")

    ;

    private static final EnumEntries<PageType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getPageType() {
        return event;
    }

    public final String getEvent() {
        return event;
    }

    private final String event;

    PageType(String event) {
        this.event = event;
    }

    public static EnumEntries<PageType> getEntries() {
        return ENTRIES;
    }
}
