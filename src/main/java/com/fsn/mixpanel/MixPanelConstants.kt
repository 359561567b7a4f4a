/*
 * Groups the string keys, fixed values and formats used by analytics tracking under ConstVal.
 * CommonPropertyType holds the choice of whether the common properties include a store.
 */
package com.fsn.mixpanel

class MixPanelConstants {
    object ConstVal {
        const val HOME = "Home"
        const val VIEW_ALL = "view_all"
        const val ASSISTED = "assisted"
        const val VIRTUAL_CHECKIN = "virtual_checkin"
        const val NON_ASSISTED = "nonassisted"
        const val HYBRID = "hybrid"
        const val ASSITED_CHECKIN = "assisted_checkin"
        const val CART_RECO_WIDGET = "cart_reco_widget"
        const val CART_RECO_WIDGET_VIEW_ALL = "cart_reco_widget_viewall"
        const val CART = "cart"
        /**
         * The trailing underscore sets this camel-case value apart from the snake-case
         * CART_RECO_WIDGET; pick the constant by the exact string required.
         */
        const val CART_RECO_WIDGET_ = "cartRecoWidget"
        const val LAST_UTM_SOURCE = "last_utm_source"
        const val LAST_UTM_MEDIUM = "last_utm_medium"
        const val LAST_UTM_CAMPAIGN = "last_utm_campaign"
        const val LAST_UTM_TERM = "last_utm_term"
        const val LAST_UTM_CONTENT = "last_utm_content"
        const val AFFILIATE_ID_TIME = "affiliate_id_time"
        const val AD_ID_TIME = "ad_id_time"
        /**
         * In Java date patterns, hh in TIME_FORMAT is the 1 to 12 clock hour, while HH would give
         * 0 to 23.
         */
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val TIME_FORMAT = "hh:mm:ss"
        const val EXPIRY_DATE = "expiry_date"
        const val EXPIRY_TIME = "expiry_time"
        const val USER_REWRITABLE_PREFERENCES_STORE_MIXPANEL = "com.fsn.nykaa.user_preferences.mixpanel"
        const val PUSH_NOTIFICATION_VARIABLE_TIME = "push_notification_variable_time"
        const val SUPER_PROPERTY_NAME = "super_property_name"
        const val SUPER_PROPERTY_EXPIRED = "super_property_expired"
        const val IS_PLP_FIRST_CLICK = "is_plp_first_click"
        const val IS_PLP_FIRST_CLICK_ACTION = "is_plp_first_click_action"
        const val IS_PLP_FIRST_CLICK_PREFS = "is_plp_first_click_prefs"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms. As an Int it fits, and 24 days (2,073,600,000)
         * still fit, but multiplying it by 25 or more as an Int passes Int.MAX_VALUE
         * (2,147,483,647) and overflows, so widen to Long first.
         */
        const val DAY_IN_MILLI_SECONDS = 24 * 60 * 60 * 1000
        const val VIEW_OFFERS = "View Offers"
        const val BRAND_OFFER = "brandOffer"
        const val CATEGORY = "Category"
        const val BRAND = "Brand"
        const val SEARCH = "Search"
        const val BEST_PRICE = "Best Price"
        const val INR = "INR"
        const val SHADE = "shade"
        const val SIZE = "size"
        const val TOP_INAPP_CLICKED_VALUE = "top_inapp_clicked_value"
        const val BOTTOM_INAPP_CLICKED_VALUE = "bottom_inapp_clicked_value"
        const val PRODUCT_RECO_WIDGET = "productRecoWidget"
        const val RECOMMENDED_FOR_YOU_WIDGET = "recommendedForYouWidget"
        const val RECOMMENDATION_PRODUCT_LISTING ="recommendation_product_listing"
        const val RECOMMENDATION_PRODUCT_LISTING_PAGE = "recommendation_product_listing_page"
        const val FEATURED = "feature"
        const val NON_FEATURED = "non_feature"
        const val RECENT_SEARCHES = "recent_searches"
        const val POPULAR_CATEGORIES = "popular_categories"
        const val POPULAR_BRANDS = "popular_brands"
        const val HOME_PAGE_BANNERS = "HomePageBanners"
        const val NON_ASSISTED_SESSION ="NON_ASSISTED_SESSION"
        const val RECOMMENDATIONS_FOR_YOU = "RecommendationsForYou"

    }

    /**
     * Passed by DishaMixPanelEventTracker to Utils.appendCommonProperty, which decides what each
     * value adds.
     */
    enum class CommonPropertyType {
        CP_WITH_STORE,
        CP_WITHOUT_STORE
    }
}
