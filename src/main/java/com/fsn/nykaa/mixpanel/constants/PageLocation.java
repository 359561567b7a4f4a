/*
 * Binds each constant to one fixed string. getPage and getEvent both return it, and getEntries
 * lists every constant in declaration order. The strings mix camel case, snake case and one
 * capitalised value, and some constants share a string. Code that maps a string back to a constant
 * has to compare getEvent() values, and it will match the earlier constant of a pair that shares a
 * string.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageLocation {
    ACCOUNT_PAGE("accountPage"),
    SEARCH_LISTING_PAGE("searchListingPage"),
    CATEGORY_LISTING_PAGE("categoryListingPage"),
    BRAND_LISTING_PAGE("brandListingPage"),
    OFFERS_PAGE("offersPage"),
    DIRECT("direct"),
    MY_ORDER_LISTING_PAGE("myOrderListingPage"),
    PDP("productDetailPage"),
    HOMEPAGE("homePage"),
    OPTION_MENU("optionMenu"),
    SHOP_PAGE("shopPage"),
    BRAND_PAGE("brandPage"),
    DEEPLINK("deeplink"),
    PLP("productListingPage"),
    SHOP_MORE("shopMore"),
    BEST_PRICE_BOTTOMSHEET("bestPriceBottomsheet"),
    SHADE_OR_SIZE("shadeOrSize"),
    OTHER_PAGES("otherPages"),
    NLP("nlp"),
    NATIVE_LANDING_PAGE("nativeLandingPage"),
    CATEGORY_LANDING_PAGE("categoryLandingPage"),
    CART_PAGE("cartPage"),
    COLLECT_COUPON_PAGE("collectCouponPage"),
    MY_ACCOUNT_PAGE("myAccountPage"),
    WELCOME_SCREEN("welcomeScreen"),
    /**
     * Snake case here, while most neighbouring values are camel case.
     */
    LOGIN_REVAMP("login_revamp"),
    WELCOME_NUDGE("welcomeNudge"),
    RECO_WIDGET("recoWidget"),
    /**
     * The string does not follow the constant name.
     */
    RECO_WIDGET_CART_BOTTOM_SHEET("recommendedForYouWidget"),
    IMPROVE_CART_HEALTH_WIDGET("improve_cart_health_widget"),
    MUST_SELL_WIDGET("must_sell_widget"),
    EXPLORE_PAGE("explorePage"),
    PRODUCT_REVIEW_PAGE("productReviewPage"),
    /**
     * Shares the string direct with DIRECT, so both constants report the same location.
     */
    FIRST_APP_LAUNCH("direct"),
    EXPLORE_FEED("exploreFeed"),
    OFFER("offer"),
    OFFER_PAGE("offerPage"),
    SHOP_LANDING_PAGE("shopLandingPage"),
    SHOP("shop"),
    /**
     * This gives wishlist_page in snake case. WISHLIST_PAGE_PD just below gives wishlistPage, so
     * the two strings differ.
     */
    WISHLIST_PAGE("wishlist_page"),

    WISHLIST_PAGE_PD("wishlistPage"),
    LIVE_SESSION_PAGE("liveSessionPage"),
    ORDER_CONFIRMATION_PAGE("orderConfirmationPage"),
    ORDER_DETAIL_PAGE("orderDetailPage"),
    MY_ORDER_PAGE("myOrderPage"),
    WIDGET_LISTING_PAGE("widgetListingPage"),
    REVIEW_PAGE("reviewPage"),
    RECOMMENDATION_PRODUCT_LISTING("recommendation_product_listing"),
    CART_RECO_WIDGET_VIEWALL("cart_reco_widget_viewall"),
    CART_RECO_WIDGET("cart_reco_widget"),
    RECOMMENDATION_PRODUCT_LISTING_PAGE("recommendation_product_listing_page"),
    WALLET_PAGE("walletPage"),
    WALLET_LEDGER_PAGE("walletLedgerPage"),
    LOYALTY_PAGE("loyaltyPage"),
    RECOMMENDATION_LISTING_PAGE("recommendation_listing_page"),
    /**
     * Same string as BEST_PRICE_BOTTOMSHEET above. By string alone the two are indistinguishable.
     */
    BEST_PRICE_BOTTOM_SHEET("bestPriceBottomsheet"),
    SEARCH_BOX("searchBox"),
    HOME_PAGE_PRODUCT_RECOMMENDATION("homePageProductRecommendation"),
    CART_PAGE_PRODUCT_RECOMMENDATION("cartPageProductRecommendation"),
    /**
     * Capitalised Cart, unlike the cartPage that CART_PAGE returns.
     */
    CART("Cart"),
    RECOMMENDATION_LISTINGPAGE("recommendationListingPage"),
    BUY_AGAIN("buy_again"),
    PACKS("packs"),
    LOOSE("loose"),
    TRADE_SCHEME_BOTTOM_SHEET("tradeSchemeBottomSheet"),
    UNIQUE_OFFER_BOTTOMSHEET("unique_offer_bottomsheet")
    ;

    private static final EnumEntries<PageLocation> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same field as getEvent.
     */
    public final String getPage() {
        return event;
    }

    public final String getEvent() {
        return event;
    }

    private final String event;

    PageLocation(String event) {
        this.event = event;
    }

    public static EnumEntries<PageLocation> getEntries() {
        return ENTRIES;
    }
}
