/*
 * Builds Mixpanel event properties for cart, product page, best-price and add/remove/quantity
 * interactions and either sends them through MixPanelEventTracker or returns them to the caller.
 * Most methods start from an empty JSONObject, often seeded by
 * MixPanelTrackingHelper.addProductProperties, then write location keys in stages where a later
 * put for the same key replaces an earlier one, so the order of the blocks decides the final
 * value. Several methods check MixPanelTrackingHelper.isPlpFirstClick and then call
 * clearPlpFirstClick, so which event carries the first-click properties depends on which of them
 * runs first. trackCartQuantityChange may also fire trackAddToCart or trackRemoveFromCart before
 * sending its own event.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.FilterQuery.FilterSource
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.PageType
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.mixpanel.utils.NavigationVariables
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.nykaabase.analytics.AnalyticsManager.ScreenName
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.PLPTradeSchemeList
import com.fsn.nykaa.plp2.presentation.ui.PlpPageType
import com.fsn.nykaa.superstore.R
import org.json.JSONObject

object MixPanelEventHelper3 {
    /**
     * Sends the price-details bottom-sheet load event for one cart line. The interaction location
     * is fixed to the cart page, and the event goes out without the store common properties.
     */
    @JvmStatic
    fun trackPriceDetailsBottomSheetLoad(
        cartItem: CartItem,
        context: Context
    ) {
        // With Android's org.json, putting a null value removes the key instead of storing null,
        // so any null field below simply leaves its key out of the event.
        val jsonObject = JSONObject()
        val brandName = cartItem.groupedBrandName
        // The brand is written only when groupedBrandName has at least one entry, and only that
        // first entry is sent even if the line groups several brands.
        if (!brandName.isNullOrEmpty()) {
            jsonObject.put(
                EventPropertyKey.BRAND_NAME.propertyKey,
                cartItem.groupedBrandName[0]
            )
        }
        jsonObject.put(
            EventPropertyKey.INTERACTION_LOCATION.propertyKey,
            PageLocation.CART_PAGE.page
        )
        // The brand id is written as it stands; there is no check on it like the one on the brand
        // name.
        jsonObject.put(
            EventPropertyKey.BRAND_ID.propertyKey,
            cartItem.brandId
        )
        // PRODUCT_ID takes the parent product id and VARIANT_PRODUCT_ID takes productId, so a
        // shade or size variant reports both its parent and itself.
        jsonObject.put(
            EventPropertyKey.PRODUCT_ID.propertyKey,
            cartItem.parentProductId
        )
        jsonObject.put(
            EventPropertyKey.VARIANT_PRODUCT_ID.propertyKey,
            cartItem.productId
        )
        jsonObject.put(
            EventPropertyKey.PRODUCT_NAME.propertyKey,
            cartItem.name
        )
        // CP_WITHOUT_STORE selects the common-property set without the store fields; CP_WITH_STORE
        // is used by other methods here.
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.PRICE_DETAILS_BOTTOM_SHEET_LOAD.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Builds, but does not send, the cart view properties. One pass over the cart lines fills
     * lists, counters and offer strings, then every key is written inside a try whose exceptions
     * are swallowed, so a failure partway returns an object holding only the keys written before
     * it. screenName2 is the fallback label when screenName is null or empty, and appliedCoupons
     * supplies coupon codes.
     */
    @JvmStatic
    fun buildCartViewProperties(
        cart: Cart,
        screenName: String?,
        itemClickedPosition: String?,
        screenName2: String?,
        appliedCoupons: ArrayList<CouponData>?,
        tradeSchemeAppliedCount: Int
    ): JSONObject {
        // productIds, productIdsWithVariant, productNames and productTypeList gain one entry per
        // cart line in the same order, so the same index refers to the same line in each;
        // brandNames can gain several entries per line and does not line up with them.
        val productIds = ArrayList<String>()
        val productIdsWithVariant = ArrayList<String>()
        val productNames = ArrayList<String>()
        val brandNames = ArrayList<String>()
        // Sum of qty over all lines, unlike the product count written later, which is the number
        // of lines: two lines with qty 3 and 2 give a total of 5 and a count of 2.
        var cartTtlQuantity = 0
        // Offer strings are built as parentId:ids| for each line that has offers, and the trailing
        // pipe is dropped when written, so lines P1 and P2 give P1:ids|P2:ids.
        val cartAvailableOffers = StringBuilder()
        val cartAppliedOffers = StringBuilder()
        val productTypeList = ArrayList<String>()
        val cartAvailableCouponsStrings = ArrayList<String>()
        // These counters add up the sizes of the offer id lists over all lines, while
        // offerAvailableOnProduct counts lines with at least one available offer: lines with 2 and
        // 0 available offers give 2 here and 1 there.
        var cartAvailableOffers_count = 0
        var cartAppliedOffers_count = 0
        // A line with availableQuantity 0 counts as out of stock and any other value counts as in
        // stock, so those two always add up to the line count; the partial count is kept apart and
        // can overlap either.
        var product_OOS = 0
        var product_PartialOOS = 0
        var product_InStock = 0
        var offerAvailableOnProduct = 0
        // Becomes true as soon as any line has a non-empty tradeSchemeList and is never reset.
        var isTradeSchemeAvailable = false
        // Despite the name this is a count of feature lines, not a flag.
        var isFeatureSkuAvailable = 0
        val cartItems = cart.itemList
        // A null or empty item list skips the loop, leaving every counter at zero and every list
        // empty, so the list keys below are left out of the event.
        if (cartItems != null && !cartItems.isEmpty()) {
            for (i in 0 until cart.itemList.size) {
                // Each entry of itemList is cast to CartItem, so the list must hold only CartItem
                // objects.
                val cartItem = cart.itemList[i] as CartItem
                // parentProductIdForTracking is used here and in the offer strings, not
                // parentProductId as the single-item events use.
                productIds.add(cartItem.parentProductIdForTracking)
                productIdsWithVariant.add(cartItem.productId)
                productNames.add(cartItem.name)
                // All brand names of a line are added, so a line grouping two brands adds two
                // entries.
                if (cartItem.brandNames != null) brandNames.addAll(cartItem.brandNames)
                cartTtlQuantity += cartItem.qty
                if (cartItem.offerCommunication != null) {
                    // Both offer id lists are sized without a null check here, so a line with
                    // offerCommunication set is expected to carry both lists.
                    cartAvailableOffers_count += cartItem.offerCommunication.availableOfferId.size
                    cartAppliedOffers_count += cartItem.offerCommunication.appliedOfferId.size
                    // Only lines that actually list available offers add a segment, so lines
                    // without offers leave no empty parentId: entry in the string.
                    if (cartItem.offerCommunication.availableOfferId?.isNotEmpty() == true) {
                        cartAvailableOffers.append(cartItem.parentProductIdForTracking)
                        cartAvailableOffers.append(":")
                        // NKUtils.arrayToString turns the offer id list into the text between the
                        // colon and the pipe.
                        cartAvailableOffers.append(NKUtils.arrayToString(cartItem.offerCommunication.availableOfferId))
                        cartAvailableOffers.append("|")
                    }
                    // Same segment format as the available offers, built from the applied offer
                    // ids.
                    if (cartItem.offerCommunication.appliedOfferId?.isNotEmpty() == true) {
                        cartAppliedOffers.append(cartItem.parentProductIdForTracking)
                        cartAppliedOffers.append(":")
                        cartAppliedOffers.append(NKUtils.arrayToString(cartItem.offerCommunication.appliedOfferId))
                        cartAppliedOffers.append("|")
                    }
                }
                // productType is added for every line, so this list has one entry per line like
                // productIds.
                productTypeList.add(cartItem.productType)
                // A partially out-of-stock line is also counted as in stock or out of stock by the
                // availableQuantity checks that follow.
                if (cartItem.isPartiallyOutOfStock) product_PartialOOS++
                if (cartItem.availableQuantity == 0) product_OOS++
                if (cartItem.availableQuantity != 0) product_InStock++
                if (cartItem.offerCommunication != null) {
                    if (cartItem.offerCommunication.availableOfferId?.isNotEmpty() == true) offerAvailableOnProduct++
                }
                // tradeSchemeList is sized without a null check, so each line must carry a list,
                // possibly empty.
                if (cartItem.tradeSchemeList.size > 0) {
                    isTradeSchemeAvailable = true
                }
                // A line counts as a feature SKU when its site sub-navigation contains the text
                // FEATURE_SKU_FLAG.event followed by :feature anywhere in the string; a null
                // sub-navigation is skipped.
                if (cartItem.getSiteSubNavigation() != null) {
                    val siteSubNavigation: String = cartItem.getSiteSubNavigation()
                    if (siteSubNavigation.contains(EventPropertyKey.FEATURE_SKU_FLAG.event + ":" + "feature")) {
                        isFeatureSkuAvailable++
                    }
                }
            }
        }
        // The codes of appliedCoupons are gathered in order and written later under the
        // available-coupons keys, with their count; a null or empty list gives an empty list and a
        // count of 0.
        if (appliedCoupons != null && !appliedCoupons.isEmpty()) {
            for (i in appliedCoupons.indices) {
                cartAvailableCouponsStrings.add(appliedCoupons[i].couponCode)
            }
        }

        val jsonObject = JSONObject()
        try {
            // PAGE takes the shopping-bag page type while PAGE_TYPE takes the cart page location.
            jsonObject.put(
                EventPropertyKey.PAGE.propertyKey,
                PageType.SHOPPING_BAG.pageType
            )
            jsonObject.put(
                EventPropertyKey.PAGE_TYPE.propertyKey,
                PageLocation.CART_PAGE.page
            )
            // The location joins the screen label and the clicked position with a colon, e.g.
            // screenName cart and position 3 give cart:3. When screenName is null or empty
            // screenName2 is used, and Kotlin string concatenation turns a null into the text
            // null, so both null give null:null.
            if (!screenName.isNullOrEmpty()) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    screenName + ":" + itemClickedPosition
                )
            } else jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                screenName2 + ":" + itemClickedPosition
            )
            // Each list key is written only when its list has entries, so an empty cart sends none
            // of them.
            if (productIds.size > 0) jsonObject.put(
                EventPropertyKey.PRODUCT_ID_LIST.propertyKey,
                productIds
            )
            if (productIdsWithVariant.size > 0) jsonObject.put(
                EventPropertyKey.VARIANT_PRODUCT_ID_LIST.propertyKey,
                productIdsWithVariant
            )
            if (productTypeList.size > 0) jsonObject.put(
                EventPropertyKey.PRODUCT_TYPE_LIST.propertyKey,
                productTypeList
            )
            if (productNames.size > 0) jsonObject.put(
                EventPropertyKey.PRODUCT_NAME_LIST.propertyKey,
                productNames
            )
            if (brandNames.size > 0) jsonObject.put(
                EventPropertyKey.BRAND_NAME_LIST.propertyKey,
                brandNames
            )
            jsonObject.put(EventPropertyKey.CART_TOTAL_QTY.propertyKey, cartTtlQuantity)
            jsonObject.put(
                EventPropertyKey.CURRENCY.propertyKey,
                SourceType.INR.value
            )
            // bagDiscount is written here and again under CART_BAG_DISCOUNT_APPLIED, so both keys
            // always carry the same value.
            jsonObject.put(
                EventPropertyKey.CART_DISCOUNT_APPLIED.propertyKey,
                cart.bagDiscount
            )
            jsonObject.put(EventPropertyKey.CART_TOTAL.propertyKey, cart.bagtotal)
            jsonObject.put(EventPropertyKey.CART_SUBTOTAL.propertyKey, cart.subtotal)
            // The value bucket comes from NKUtils.getPriceRange applied to the subtotal, not to
            // the bag total.
            jsonObject.put(
                EventPropertyKey.CART_VALUE_BUCKET.propertyKey,
                NKUtils.getPriceRange(cart.subtotal)
            )
            // Number of cart lines, 0 when itemList is null.
            jsonObject.put(
                EventPropertyKey.CART_PRODUCT_COUNT.propertyKey,
                cartItems?.size ?: 0
            )
            jsonObject.put(
                EventPropertyKey.CART_BAG_DISCOUNT_APPLIED.propertyKey,
                cart.bagDiscount
            )
            jsonObject.put(
                EventPropertyKey.CART_OFFER_DISCOUNT_APPLIED.propertyKey,
                cart.discount
            )
            // Reward points, available and applied, and shipping are converted to Double and
            // formatted by TextStyleUtils.formatAmount, so these keys carry formatted text rather
            // than raw numbers.
            jsonObject.put(
                EventPropertyKey.CART_REWARD_POINTS_AVAILABLE.propertyKey,
                TextStyleUtils.formatAmount(cart.rewardPointsAvailable.toDouble())
            )
            jsonObject.put(
                EventPropertyKey.CART_REWARD_POINTS_APPLIED.propertyKey,
                TextStyleUtils.formatAmount(cart.rewardPointsApplied.toDouble())
            )
            jsonObject.put(
                EventPropertyKey.CART_SHIPPING_CHARGES.propertyKey,
                TextStyleUtils.formatAmount(cart.shipping.toDouble())
            )
            // The pincode is sent only when the cart has a shipping address.
            if (cart.shippingAddress != null) jsonObject.put(
                EventPropertyKey.PINCODE_VALUE.propertyKey,
                cart.shippingAddress.pincode
            )
            jsonObject.put(
                EventPropertyKey.CART_OOS_COUNT.propertyKey,
                product_OOS
            )
            jsonObject.put(
                EventPropertyKey.CART_PARTIAL_OOS_COUNT.propertyKey,
                product_PartialOOS
            )
            jsonObject.put(
                EventPropertyKey.CART_INSTOCK_COUNT.propertyKey,
                product_InStock
            )
            jsonObject.put(
                EventPropertyKey.PRODUCT_WITH_OFFER_COUNT.propertyKey,
                offerAvailableOnProduct
            )
            // deleteCharAt drops the trailing pipe from the builder in place before it is stored,
            // e.g. P1:ids|P2:ids| becomes P1:ids|P2:ids; the length check ensures there is a
            // character to drop.
            if (cartAvailableOffers.length > 0) jsonObject.put(
                EventPropertyKey.CART_AVAILABLE_OFFERS.propertyKey,
                cartAvailableOffers.deleteCharAt(cartAvailableOffers.length - 1)
            )
            if (cartAppliedOffers.length > 0) jsonObject.put(
                EventPropertyKey.CART_APPLIED_OFFERS.propertyKey,
                cartAppliedOffers.deleteCharAt(cartAppliedOffers.length - 1)
            )
            // The cart holds at most one couponCode, so the applied count is 1 when it is
            // non-empty and 0 when it is null or empty.
            if (cart.couponCode != null && cart.couponCode.length != 0) jsonObject.put(
                EventPropertyKey.CART_APPLIED_COUPONS_COUNT.propertyKey,
                1
            )
            else jsonObject.put(
                EventPropertyKey.CART_APPLIED_COUPONS_COUNT.propertyKey,
                0
            )
            // A null couponCode removes this key under Android's org.json, so only carts with a
            // coupon carry it.
            jsonObject.put(
                EventPropertyKey.CART_APPLIED_COUPONS.propertyKey,
                cart.couponCode
            )
            // Lists the codes from appliedCoupons, one per entry, even when the list is empty.
            jsonObject.put(
                EventPropertyKey.CART_AVAILABLE_COUPONS.propertyKey,
                cartAvailableCouponsStrings
            )
            jsonObject.put(
                EventPropertyKey.CART_AVAILABLE_COUPON_COUNT.propertyKey,
                cartAvailableCouponsStrings.size
            )
            jsonObject.put(
                EventPropertyKey.CART_AVAILABLE_OFFERS_COUNT.propertyKey,
                cartAvailableOffers_count
            )
            jsonObject.put(
                EventPropertyKey.CART_APPLIED_OFFERS_COUNT.propertyKey,
                cartAppliedOffers_count
            )
            // tradeSchemeAppliedCount is taken from the caller as it stands; it is not derived
            // from the cart lines.
            jsonObject.put(
                EventPropertyKey.TRADE_SCHEME_APPLIED_COUNT.propertyKey,
                tradeSchemeAppliedCount
            )
            jsonObject.put(
                EventPropertyKey.IS_TRADE_SCHEME_AVAILABLE.propertyKey,
                isTradeSchemeAvailable
            )
            // Super cash counts as available whenever rewardPointsAvailable is above zero.
            jsonObject.put(
                EventPropertyKey.IS_SUPER_CASH_AVAILABLE.propertyKey,
                cart.rewardPointsAvailable > 0
            )
            // The totals are sent only for a cart with at least one line and positive reward
            // points, so an empty cart never reports them even with points available.
            if ((cartItems?.size ?: 0) > 0 && cart.rewardPointsAvailable > 0) {
                jsonObject.put(
                    EventPropertyKey.TOTAL_SUPER_CASH_AVAILABLE.propertyKey,
                    cart.rewardPointsAvailable
                )
                jsonObject.put(
                    EventPropertyKey.SUPER_CASH_REDEEMED.propertyKey,
                    cart.rewardPointsApplied
                )
            }
            // CART_NET_LANDING is always true for this event.
            jsonObject.put(EventPropertyKey.CART_NET_LANDING.propertyKey, true)
            // These two keys are plain string literals rather than EventPropertyKey entries;
            // unique_product_count comes from cart.itemCount and no_of_brands from the size of
            // itemsGrouped.
            jsonObject.put("unique_product_count", cart.itemCount)
            jsonObject.put("no_of_brands", cart.itemsGrouped.size)
            jsonObject.put(
                EventPropertyKey.ESTIMATED_DELIVERY_DAYS.propertyKey,
                cart.eddDaysLeft
            )
            // Count of feature lines found in the loop, 0 when none match or the cart is empty.
            jsonObject.put(
                EventPropertyKey.FEATURE_SKU_COUNT.propertyKey,
                isFeatureSkuAvailable
            )
        } catch (_: java.lang.Exception) {
        }
        // Returned even if a put failed inside the try, so callers may receive a partial object.
        return jsonObject
    }

    /**
     * Builds, but does not send, the product-detail view properties. Location keys are written in
     * layers: page-name rules, then a search-suggestion override, then recommendation or
     * navigation keys from the search query, and a later layer replaces an earlier one. Exceptions
     * are printed and the object built so far is returned.
     */
    @JvmStatic
    fun buildProductViewProperties(
        product: Product,
        context: Context,
        currentSearchQuery: FilterQuery?,
        currentPageName: ScreenName?,
        mSearchTracker: SearchTracker?,
        storeId: String
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            // PAGE joins the PDP page name and the product id with a colon, e.g. product 123 gives
            // the PDP page name followed by :123.
            jsonObject.put(
                EventPropertyKey.PAGE.propertyKey,
                PageLocation.PDP.page + ":" + product.id
            )
            jsonObject.put(
                EventPropertyKey.PAGE_TYPE.propertyKey,
                PageLocation.PDP.page
            )
            // Without a current page name, both the location rules and the first-click handling
            // are skipped.
            if (currentPageName != null) {
                // Widget locations, as judged by MixPanelTrackingHelper.isWidgetLocation, are
                // reported as the cart page, and the cart recommendation bottom sheet is then
                // narrowed to the improve-cart-health widget.
                if (MixPanelTrackingHelper.isWidgetLocation(currentPageName.name)) {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page
                    )
                    jsonObject.put(
                        EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page
                    )
                    // Compared against the literal screen name, after the generic widget values,
                    // so these puts replace them.
                    if (currentPageName.name == "CartRecommendationBottomSheetWidget") {
                        jsonObject.put(
                            EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                            PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                        )
                        jsonObject.put(
                            EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                            PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                        )
                    }
                } else if (currentSearchQuery != null && (currentPageName.name == "plp_buy_again" || currentPageName.name == "PlpBuyAgain")) {
                    // Both plp_buy_again and PlpBuyAgain select this branch, and it also needs a
                    // search query; without one the page falls to the generic mapping. A null
                    // result from getBuyAgainPage removes the interaction location under Android's
                    // org.json.
                    val buyAgainSubNavigation: String? =
                        MixPanelTrackingHelper.getBuyAgainPage(
                            currentSearchQuery
                        )
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        buyAgainSubNavigation
                    )
                    jsonObject.put(
                        EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                        PageLocation.PLP.page
                    )
                } else {
                    // Both keys get the same mapped name, e.g. a page mapped to X reports X as
                    // interaction and view location.
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        MixPanelTrackingHelper.mapPageName(currentPageName.name)
                    )
                    jsonObject.put(
                        EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                        MixPanelTrackingHelper.mapPageName(currentPageName.name)
                    )
                }

                // The first-click properties are written only for non-search queries, a null query
                // included, and only then is the flag cleared; after a search query the flag stays
                // for a later event.
                if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
                    if (currentSearchQuery?.queryType?.name != "Search") {
                        jsonObject.put(
                            EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey,
                            true
                        )
                        jsonObject.put(
                            EventPropertyKey.LISTING_OPENED.propertyKey,
                            MixPanelTrackingHelper.getPlpFirstClickAction(context)
                        )
                        MixPanelTrackingHelper.clearPlpFirstClick(context)
                    }
                }
            }
            // Products opened from search suggestions report the search listing page for both
            // keys, replacing whatever the page-name rules set.
            if (mSearchTracker != null && mSearchTracker.searchType == SearchTracker.SearchType.FromSuggestions) {
                jsonObject.put(
                    EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                    MixPanelTrackingHelper.mapPageName(PageLocation.SEARCH_LISTING_PAGE.page)
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    MixPanelTrackingHelper.mapPageName(PageLocation.SEARCH_LISTING_PAGE.page)
                )
            }
            // Whether a combo is shown comes from product.displayCombo.
            jsonObject.put(
                EventPropertyKey.PDP_COMBO_SHOWN.propertyKey,
                product.displayCombo
            )
            // The video count is always sent as 0.
            jsonObject.put(EventPropertyKey.PDP_VIDEO_COUNT.propertyKey, 0)
            jsonObject.put(EventPropertyKey.PRODUCT_STORE.propertyKey, storeId)
            if (currentSearchQuery != null) {
                // PLP_CLICK_POSITION here takes the query's pageSize, whereas trackAddToCart
                // derives it from the clicked position.
                jsonObject.put(
                    EventPropertyKey.PLP_CLICK_POSITION.propertyKey,
                    currentSearchQuery.pageSize
                )
                // Recommendation queries take fixed navigation values and replace the interaction
                // location set earlier; every other query type copies previous and current page
                // from NavigationVariables.
                if (currentSearchQuery.queryType.name == "RecommendationsForYou") {
                    if (currentSearchQuery.title == "HomePageBanners") {
                        // For home-page banners the site navigation is the home-page
                        // recommendation page name plus List, and the sub-navigation adds :product
                        // name to that, e.g. List:Lipstick for a product named Lipstick.
                        jsonObject.put(
                            EventPropertyKey.SITE_NAVIGATION.propertyKey,
                            PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page + "List"
                        )
                        jsonObject.put(
                            EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                            PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page + "List:" + product.name
                        )
                        jsonObject.put(
                            EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                            PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
                        )
                    } else {
                        // Any recommendation query whose title is not HomePageBanners is reported
                        // as the cart recommendation widget view-all.
                        jsonObject.put(
                            EventPropertyKey.SITE_NAVIGATION.propertyKey,
                            "cart_reco_widget"
                        )
                        jsonObject.put(
                            EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                            "cart_reco_widget_viewall"
                        )
                        jsonObject.put(
                            EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                            "cart_reco_widget_viewall"
                        )
                    }
                    // The product view location is recommendation_product_listing for both
                    // recommendation sources.
                    jsonObject.put(
                        EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                        "recommendation_product_listing"
                    )
                } else {
                    // NavigationVariables.instance holds the previous and current page; they are
                    // read here as they stand when the method runs.
                    jsonObject.put(
                        EventPropertyKey.SITE_NAVIGATION.propertyKey,
                        NavigationVariables.instance.previousPage
                    )
                    jsonObject.put(
                        EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                        NavigationVariables.instance.currentPage
                    )
                }
            }
        } catch (e: Exception) {
            // The stack trace is only printed; the method still returns the object built so far.
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * Sends the add-more click for a cart line with store common properties. groupedBrandName is
     * indexed directly, so the line must have at least one grouped brand name.
     */
    @JvmStatic
    fun trackAddMoreClick(cartItem: CartItem, context: Context, interactionLocation: String) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.BRAND_NAME.propertyKey,
            cartItem.groupedBrandName[0]
        )
        jsonObject.put(EventPropertyKey.BRAND_ID.propertyKey, cartItem.brandId)
        jsonObject.put(
            EventPropertyKey.PRODUCT_ID.propertyKey,
            cartItem.parentProductId
        )
        jsonObject.put(
            EventPropertyKey.VARIANT_PRODUCT_ID.propertyKey,
            cartItem.productId
        )
        jsonObject.put(EventPropertyKey.PRODUCT_NAME.propertyKey, cartItem.name)
        // The interaction location comes from the caller as it stands.
        jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, interactionLocation)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.ADD_MORE_CLICK.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends the best-price bottom-sheet load event for a product. It starts from the shared
     * product properties, adds availability flags for best price, trade scheme and offers, marks a
     * first click, and labels buy-again sources.
     */
    @JvmStatic
    fun trackBestPriceBottomSheetLoad(
        context: Context,
        product: Product,
        currentSearchQuery: FilterQuery?,
        bestPriceSource: PlpPageType
    ) {
        val jsonObject = JSONObject()
        // Product properties go in first, so the keys written below replace any of the same name
        // that addProductProperties wrote.
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        jsonObject.put(
            EventPropertyKey.PAGE.propertyKey,
            PageLocation.BEST_PRICE_BOTTOM_SHEET.page
        )
        jsonObject.put(
            EventPropertyKey.PAGE_TYPE.propertyKey,
            PageLocation.BEST_PRICE_BOTTOM_SHEET.page
        )
        // Best price counts as available only when bestPrice is set and its bestOffers is not
        // null; an empty but non-null bestOffers still counts.
        val isBestPriceAvailable =
            (product.bestPrice != null && !isNull(product.bestPrice.bestOffers))
        jsonObject.put(
            EventPropertyKey.IS_BEST_PRICE_AVAILABLE.propertyKey,
            isBestPriceAvailable
        )
        // Trade scheme availability depends only on tsOfferList being non-null; an empty list
        // still gives true.
        val isTradeSchemeAvailable =
            if (product.tsOfferList != null) isNotNull(product.tsOfferList) else false
        jsonObject.put(
            EventPropertyKey.IS_TRADE_SCHEME_AVAILABLE.propertyKey,
            isTradeSchemeAvailable
        )
        // allCartOfferAndCouponsData and its three lists are read without null checks; an offer
        // counts as available when any of cart offers, payment offers or coupons has an entry.
        val data = product.allCartOfferAndCouponsData
        val isOfferAvailable = !data.cartOffers.isEmpty() || !data.paymentOffers.isEmpty() || !data.coupons.isEmpty()
        jsonObject.put(
            EventPropertyKey.IS_OFFER_AVAILABLE.propertyKey,
            isOfferAvailable
        )

        // When the flag is set, search queries mark a search first click and every other query, a
        // null one included, marks a PLP first click.
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            if (currentSearchQuery?.queryType?.name == "Search") {
                jsonObject.put(
                    EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey,
                    true
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey,
                    true
                )
            }
        }
        // The flag is cleared whether or not it was set, so a later event in the same flow does
        // not report a first click.
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        // Only buy-again sources get an explicit interaction location, the best-price bottom-sheet
        // name with :buy_it_again; other sources keep whatever the product properties supplied, if
        // anything.
        if (bestPriceSource == PlpPageType.BUY_AGAIN) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":buy_it_again"
            )
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.BEST_PRICE_BOTTOMSHEET_LOAD.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }

    /**
     * Sends the best-price view-shade click with the given viewedFrom as its interaction location.
     */
    @JvmStatic
    fun trackBestPriceViewShadeClick(viewedFrom: String, context: Context) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, viewedFrom)
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.BEST_PRICE_VIEW_SHADE_CLICK.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Sends the cart offer applied event, passing type, position and id through as given.
     */
    @JvmStatic
    fun trackCartOfferApplied(
        offerType: String,
        offerPosition: String,
        offerId: String,
        context: Context
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.OFFER_TYPE.propertyKey, offerType)
        jsonObject.put(EventPropertyKey.OFFER_POSITION.propertyKey, offerPosition)
        jsonObject.put(EventPropertyKey.OFFER_ID.propertyKey, offerId)
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.CART_OFFER_APPLIED.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Sends the cart-page bottom-sheet event for a cart line, listing the trade schemes as
     * available or applied rule ids together with prices, sheet type and offer type.
     */
    @JvmStatic
    fun trackCartBottomSheetLoad(
        cartItem: CartItem,
        context: Context,
        bottomSheetType: String,
        offerType: String
    ) {
        val jsonObject = JSONObject()
        // Rule ids are kept as Int? so a scheme without a rule id can still be listed.
        val availableTradeSchemes = ArrayList<Int?>()
        val appliedTradeSchemes = ArrayList<Int?>()
        val tradeSchemeList = ArrayList<PLPTradeSchemeList>()
        // A rule id of -1 means no scheme is applied yet, so every scheme is only available
        if (cartItem.tradeSchemeDTO.ruleId != null && cartItem.tradeSchemeDTO.ruleId == -1) {
            tradeSchemeList.addAll(cartItem.tradeSchemeList)
            for (tradeSchemeList1 in tradeSchemeList) {
                availableTradeSchemes.add(tradeSchemeList1.ruleId)
            }
        } else {
            // Otherwise the applied scheme sits at the one-based position indexing, so the sublist
            // from indexing - 1 puts it first and the rest after it: five schemes with indexing 3
            // give applied [r3] and available [r4, r5], and schemes before it are not reported.
            // indexing must be between 1 and the list size for the sublist and the first-element
            // read.
            tradeSchemeList.addAll(
                cartItem.tradeSchemeList.subList(
                    cartItem.indexing - 1,
                    cartItem.tradeSchemeList.size
                )
            )
            appliedTradeSchemes.add(
                tradeSchemeList[0].ruleId
            )
            // Starts at 1 because the first element of the sublist is the applied scheme.
            for (i in 1 until tradeSchemeList.size) {
                availableTradeSchemes.add(
                    tradeSchemeList[i].ruleId
                )
            }
        }
        jsonObject.put(
            EventPropertyKey.CART_AVAILABLE_OFFERS.propertyKey,
            availableTradeSchemes
        )
        jsonObject.put(
            EventPropertyKey.CART_APPLIED_OFFERS.propertyKey,
            appliedTradeSchemes
        )
        // MRP_PRICE takes actualPrice and DISCOUNTED_PERCENT takes price from the cart line.
        jsonObject.put(
            EventPropertyKey.MRP_PRICE.propertyKey,
            cartItem.actualPrice
        )
        jsonObject.put(
            EventPropertyKey.DISCOUNTED_PERCENT.propertyKey,
            cartItem.price
        )
        jsonObject.put(EventPropertyKey.BOTTOM_SHEET_TYPE.propertyKey, bottomSheetType)
        jsonObject.put(EventPropertyKey.OFFER_TYPE.propertyKey, offerType)
        // Sent with the store common properties, unlike most cart events in this object.
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CARTPAGE_BOTTOMSHEET_LOAD.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends eventName for a quantity change on a cart line. When cartProduct is given it first
     * fires trackAddToCart if updatedQty is above the current qty or trackRemoveFromCart if it is
     * below; an equal quantity fires neither. CART_QUANTITY_UPDATED carries original and updated
     * quantities, and any other event name carries only the current qty.
     */
    @JvmStatic
    fun trackCartQuantityChange(
        context: Context,
        cart: CartItem,
        updatedQty: Int,
        eventName: String,
        cartProduct: Product?,
        interactionLocation: String
    ) {
        val jsonObject = JSONObject()
        // An empty interactionLocation falls back to the cart page, and the result is reused for
        // this event and any add or remove event fired below.
        val viewCartSource = interactionLocation.ifEmpty { PageLocation.CART_PAGE.page }
        // Stays empty without a product; otherwise a product whose conversionUnits do not exceed
        // tradeSchemeOrderQty counts as packs, e.g. 6 and 12 give packs while 24 and 12 give
        // loose.
        var quantityType = ""
        if (cartProduct != null) {
            quantityType = if (cartProduct.conversionUnits <= cartProduct.tradeSchemeOrderQty) {
                PageLocation.PACKS.page
            } else {
                PageLocation.LOOSE.page
            }
        }
        jsonObject.put(
            EventPropertyKey.PRODUCT_ID.propertyKey,
            cart.parentProductId
        )
        jsonObject.put(EventPropertyKey.VARIANT_TYPE.propertyKey, cart.variantName)
        jsonObject.put(
            EventPropertyKey.VARIANT_PRODUCT_ID.propertyKey,
            cart.productId
        )
        jsonObject.put(EventPropertyKey.PRODUCT_TYPE.propertyKey, cart.productType)
        jsonObject.put(EventPropertyKey.PRODUCT_NAME.propertyKey, cart.name)
        // Unlike the single-item events above, BRAND_NAME here carries the whole brandNames list.
        jsonObject.put(EventPropertyKey.BRAND_NAME.propertyKey, cart.brandNames)
        // contentEquals compares the text of eventName, so any event string equal to
        // CART_QUANTITY_UPDATED takes this branch.
        if (eventName.contentEquals(CartEvent.CART_QUANTITY_UPDATED.eventString)) {
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, viewCartSource)
            jsonObject.put(EventPropertyKey.ORIGINAL_QUANTITY.propertyKey, cart.qty)
            jsonObject.put(EventPropertyKey.UPDATED_QUANTITY.propertyKey, updatedQty)
            // The quantity type is sent only with a product whose conversionUnits is not 0, so the
            // empty default never reaches the event.
            if (cartProduct != null && cartProduct.conversionUnits != 0) jsonObject.put(
                EventPropertyKey.QUANTITY_TYPE_ADDED.propertyKey,
                quantityType
            )
        } else {
            jsonObject.put(EventPropertyKey.QUANTITY.propertyKey, cart.qty)
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, viewCartSource)
        }
        jsonObject.put(EventPropertyKey.CURRENCY.propertyKey, SourceType.INR.value)
        jsonObject.put(EventPropertyKey.MRP_PRICE.propertyKey, cart.actualPrice)
        jsonObject.put(EventPropertyKey.DISCOUNTED_PRICE.propertyKey, cart.price)
        // Stock status follows isOutOfStock, while VARIANT_STOCK_COUNT sends availableQuantity as
        // it stands.
        jsonObject.put(
            EventPropertyKey.PRODUCT_STOCK_STATUS.propertyKey,
            if (!cart.isOutOfStock) "in stock" else "out of stock"
        )
        jsonObject.put(
            EventPropertyKey.VARIANT_STOCK_COUNT.propertyKey,
            cart.availableQuantity
        )
        // Having offerCommunication at all counts as having an offer, whatever its lists contain.
        if (cart.offerCommunication != null) {
            jsonObject.put(EventPropertyKey.PRODUCT_HAS_OFFER.propertyKey, true)
        } else {
            jsonObject.put(EventPropertyKey.PRODUCT_HAS_OFFER.propertyKey, false)
        }

        // qty is the line quantity before the change, e.g. 2 to 3 fires an add and 3 to 1 fires a
        // remove.
        if (cart.qty < updatedQty) {
            if (cartProduct != null) {
                // The add is sent with no search query, an NA delivery estimate, position 0
                // (reported as 1 after the +1 in trackAddToCart), non-feature, and the line's own
                // site navigation values.
                trackAddToCart(
                    context,
                    cartProduct,
                    viewCartSource,
                    null,
                    SourceType.NA.value,
                    0,
                    false,
                    cart.siteNavigation,
                    cart.siteSubNavigation
                )
            }
        } else if (cart.qty > updatedQty) {
            if (cartProduct != null) {
                // The remove is sent with no search query, so trackRemoveFromCart takes its
                // screen-name branch using the cart source computed above.
                trackRemoveFromCart(
                    context,
                    cartProduct,
                    viewCartSource,
                    null,
                    cart.siteNavigation,
                    cart.siteSubNavigation
                )
            }
        }
        // This event goes out after any add or remove event fired above.
        MixPanelEventTracker.trackMixPanelEvent(
            eventName, jsonObject, MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }

    /**
     * Sends the pack-deal dropdown load event with the dropdown type given by the caller.
     */
    @JvmStatic
    fun trackPackDealDropdownLoad(context: Context, dropdownLoad: String) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.DROPDOWN_TYPE.propertyKey,
            dropdownLoad
        )
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.PACK_DEAL_DROPDOWN_LOAD.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Sends the product-detail view event using the caller's jsonObject, which is filled in place
     * and may already hold keys. Site navigation is tagged by session type, and query sources then
     * decide the final locations.
     */
    @JvmStatic
    fun trackPdpView(
        context: Context,
        product: Product,
        jsonObject: JSONObject,
        currentSearchQuery: FilterQuery?,
        mCartPageSource: String?
    ) {
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        // The session tag passed to addSiteNavigationProperties is one of four: assisted check-in,
        // assisted virtual check-in, other assisted session, or non-assisted session when the user
        // is not impersonated.
        if (NKUtils.isImpersonatedUser(context)) {
            if (NKUtils.isImpersonatedCheckin(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    mCartPageSource,
                    product,
                    "ASSISTED_CHECKIN"
                )
            } else if (NKUtils.isVirtualCheckinImpersonated(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    mCartPageSource,
                    product,
                    "ASSISTED_VIRTUAL_CHECKIN"
                )
            } else {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    mCartPageSource,
                    product,
                    "ASSISTED_SESSION"
                )
            }
        } else {
            MixPanelTrackingHelper.addSiteNavigationProperties(
                currentSearchQuery,
                jsonObject,
                mCartPageSource,
                product,
                "NON_ASSISTED_SESSION"
            )
        }
        // Only a search first click is marked here; a PLP first click is not, yet the flag is
        // still cleared further down.
        val isPlpFirstClick = MixPanelTrackingHelper.isPlpFirstClick(context)
        if (isPlpFirstClick) {
            if (currentSearchQuery?.queryType?.name == "Search") {
                jsonObject.put(
                    EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey,
                    true
                )
            }
        }
        // IS_PRICE_DROP_PLP is always written, true only for price-drop product queries.
        if (currentSearchQuery?.queryType == FilterQuery.FilterType.PriceDropProducts) {
            jsonObject.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, true)
        } else {
            jsonObject.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, false)
        }
        // The nudge is reported only when one exists and isBestPrice is true, in which case
        // PRICE_NUDGE_SHOWN is that true value; the message is sent only in that case.
        if (isNotNull(product.getPriceDropNudge()) && product.priceDropNudge.isBestPrice) {
            jsonObject.put(
                EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey,
                product.getPriceDropNudge().isBestPrice
            )
            jsonObject.put(
                EventPropertyKey.PRICE_NUDGE_MESSAGE.propertyKey,
                product.getPriceDropNudge().nudgeMessage
            )
        } else {
            jsonObject.put(EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey, false)
        }
        // Cleared after the first-click check on every view, whether or not the flag was set.
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        // Item-to-item recommendation sources replace both location keys with the PLP item reco
        // label.
        if (currentSearchQuery?.source == FilterQuery.FilterSource.ItemItemReco) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PLP.page + ":item reco"
            )
            jsonObject.put(
                EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                PageLocation.PLP.page + ":item reco"
            )
        }

        // These sources are checked last, so they replace any location written above, item reco
        // included, e.g. the checkout friction widget reports the unique-offer bottom sheet with
        // :checkout.
        when (currentSearchQuery?.getSource()) {
            FilterSource.UniqueLineCutsWidget -> {
                jsonObject.put(
                    EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "widget"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "widget"
                )
            }

            FilterSource.UniqueLineCutsFrictionWidget -> {
                jsonObject.put(
                    EventPropertyKey.PRODUCT_VIEW_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "checkout"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "checkout"
                )
            }

            // The listing widget writes ADD_TO_CART_LOCATION and INTERACTION_LOCATION here, not
            // PRODUCT_VIEW_LOCATION as the two cases above do.
            FilterSource.UniqueLineCutsPlpWidget -> {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "listing"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "listing"
                )
            }

            else -> {}
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.PDP_VIEW.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Builds and sends the add-to-cart event. Locations are chosen in stages that each may replace
     * INTERACTION_LOCATION and ADD_TO_CART_LOCATION: a first-match chain on viewedFrom and the
     * search query, exact PDP recommendation paths, buy-again, then item-reco and unique-line-cut
     * sources, which are applied last. With nonzero conversionUnits each location gains a
     * :quantityType suffix.
     */
    @JvmStatic
    fun trackAddToCart(
        context: Context,
        product: Product,
        viewedFrom: String,
        currentSearchQuery: FilterQuery?,
        edd: String,
        position: Int,
        isFeatureSku: Boolean,
        siteNavigation: String? = null,
        siteSubNavigation: String? = null
    ) {
        val jsonObject = JSONObject()
        // Defaults to loose and becomes packs when conversionUnits does not exceed
        // tradeSchemeOrderQty, e.g. 6 per pack against an order qty of 12 gives packs.
        var quantityType = PageLocation.LOOSE.page
        if (product.conversionUnits <= product.tradeSchemeOrderQty) {
            quantityType = PageLocation.PACKS.page
        }

        // Site navigation is first added with an empty session tag; the later call with the
        // session tag may replace what this one writes.
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        MixPanelTrackingHelper.addSiteNavigationProperties(
            currentSearchQuery, jsonObject, viewedFrom,
            product, ""
        )

        // Both branches below test the same cases in the same order; this one appends the quantity
        // type, e.g. a PDP add of a loose product gives the PDP page name followed by :loose style
        // suffix from PageLocation.LOOSE.
        if (product.conversionUnits != 0) {
            // BEST_PRICE_BOTTOMSHEET and BEST_PRICE_BOTTOM_SHEET are separate constants and each
            // has its own branch; a BUY_AGAIN title moves the location under buy-again.
            if (viewedFrom == PageLocation.BEST_PRICE_BOTTOMSHEET.page) {
                if (currentSearchQuery != null && currentSearchQuery.getTitle() != null && currentSearchQuery.getTitle() == "BUY_AGAIN") {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + PageLocation.BUY_AGAIN.page + ":" + quantityType
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + PageLocation.BUY_AGAIN.page + ":" + quantityType
                    )
                } else {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + quantityType
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + quantityType
                    )
                }
            } else if (viewedFrom == PageLocation.CART_PAGE.page + ":" + PageLocation.TRADE_SCHEME_BOTTOM_SHEET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "$viewedFrom:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "$viewedFrom:$quantityType"
                )
            } else if (currentSearchQuery?.source == FilterSource.BestPriceBottomsheet) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "plp:" + PageLocation.BEST_PRICE_BOTTOM_SHEET.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "plp:" + PageLocation.BEST_PRICE_BOTTOM_SHEET.page + ":" + quantityType
                )
            } else if (viewedFrom == PageLocation.BEST_PRICE_BOTTOM_SHEET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "plp:$viewedFrom:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "plp:$viewedFrom:$quantityType"
                )
            } else if (currentSearchQuery?.queryType?.name == "Search") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page + ":" + quantityType
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals("HomePageBanners")) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page + ":" + quantityType
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals(PageLocation.CART.page)) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page:" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page:" + quantityType
                )
            } else if (viewedFrom == PageLocation.PDP.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "$viewedFrom:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "$viewedFrom:$quantityType"
                )
            } else if (viewedFrom == PageLocation.IMPROVE_CART_HEALTH_WIDGET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page + ":" + quantityType
                )
            } else if (viewedFrom == PageLocation.MUST_SELL_WIDGET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.MUST_SELL_WIDGET.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.MUST_SELL_WIDGET.page + ":" + quantityType
                )
            } else if (viewedFrom == PageLocation.HOMEPAGE.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOMEPAGE.page + ":" + "productRecoWidget:" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.HOMEPAGE.page + ":" + "productRecoWidget:" + quantityType
                )
            } else if (viewedFrom == PageLocation.CART_PAGE.page) {
                // On the cart page a non-empty siteNavigation gives the plain cart location, and
                // without one the add is attributed to the cart's product reco widget.
                if (siteNavigation != null && !siteNavigation.isEmpty()) {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + quantityType
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + quantityType
                    )
                } else {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + "productRecoWidget:" + quantityType
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + "productRecoWidget:" + quantityType
                    )
                }
            } else if (currentSearchQuery?.getSource() == FilterSource.ShopMore) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SHOP_MORE.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.SHOP_MORE.page + ":" + quantityType
                )
            } else if (currentSearchQuery?.queryType?.name == "Category") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page + ":" + quantityType
                )
            } else if (currentSearchQuery?.queryType?.name == "Brand") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page + ":" + quantityType
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.PLP.page + ":" + quantityType
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.PLP.page + ":" + quantityType
                )
            }
        } else {
            // Same chain without the suffix, except that the improve-cart-health case matches the
            // literal CartRecommendationBottomSheetWidget and there is no must-sell case, so a
            // must-sell add here continues to the query-based or PLP branches.
            if (viewedFrom == PageLocation.BEST_PRICE_BOTTOMSHEET.page) {
                if (currentSearchQuery != null && currentSearchQuery.getTitle() != null && currentSearchQuery.getTitle() == "BUY_AGAIN") {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + PageLocation.BUY_AGAIN.page
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.BEST_PRICE_BOTTOMSHEET.page + ":" + PageLocation.BUY_AGAIN.page
                    )
                } else {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        "plp:" + PageLocation.BEST_PRICE_BOTTOMSHEET.page
                    )
                }
            } else if (viewedFrom == PageLocation.CART_PAGE.page + ":" + PageLocation.TRADE_SCHEME_BOTTOM_SHEET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    viewedFrom
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    viewedFrom
                )
            } else if (currentSearchQuery?.source == FilterSource.BestPriceBottomsheet) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "plp:" + PageLocation.BEST_PRICE_BOTTOM_SHEET.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "plp:" + PageLocation.BEST_PRICE_BOTTOM_SHEET.page
                )
            } else if (viewedFrom == PageLocation.BEST_PRICE_BOTTOM_SHEET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "plp:$viewedFrom"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "plp:$viewedFrom"
                )
            } else if (currentSearchQuery?.queryType?.name == "Search") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals("HomePageBanners")) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals(PageLocation.CART.page)) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                )
            } else if (viewedFrom == PageLocation.PDP.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    viewedFrom
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    viewedFrom
                )
            } else if (viewedFrom == "CartRecommendationBottomSheetWidget") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                )
            } else if (viewedFrom == PageLocation.HOMEPAGE.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOMEPAGE.page + ":" + "productRecoWidget"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.HOMEPAGE.page + ":" + "productRecoWidget"
                )
            } else if (viewedFrom == PageLocation.CART_PAGE.page) {
                if (siteNavigation != null && !siteNavigation.isEmpty()) {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page
                    )
                } else {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + "productRecoWidget"
                    )
                    jsonObject.put(
                        EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + "productRecoWidget"
                    )
                }
            } else if (currentSearchQuery?.getSource() == FilterSource.ShopMore) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SHOP_MORE.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.SHOP_MORE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Category") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Brand") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.PLP.page
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.PLP.page
                )
            }
        }
        // These exact PDP recommendation paths replace the chain's result and always carry the
        // suffix, since quantityType is never empty even when conversionUnits is 0.
        when (viewedFrom) {
            "productDetailPage:homePage:productRecoWidget" -> {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "productDetailPage:homePage:productRecoWidget:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "productDetailPage:homePage:productRecoWidget:$quantityType"
                )
            }

            "productDetailPage:cartPage:productRecoWidget" -> {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "productDetailPage:cartPage:productRecoWidget:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "productDetailPage:cartPage:productRecoWidget:$quantityType"
                )
            }

            "productDetailPage:buy_it_again" -> {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "productDetailPage:buy_it_again:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "productDetailPage:buy_it_again:$quantityType"
                )
            }
        }
        // Exactly one of the two position keys is written, both one-based: cart page, homepage and
        // recommendedForYouWidget sources write RECO_PRODUCT_LOCATION, and all others write
        // PLP_CLICK_POSITION, e.g. position 4 gives 5.
        if (viewedFrom == PageLocation.CART_PAGE.page || viewedFrom == PageLocation.HOMEPAGE.page || viewedFrom == "recommendedForYouWidget") jsonObject.put(
            EventPropertyKey.RECO_PRODUCT_LOCATION.propertyKey,
            position + 1
        )
        if (viewedFrom != PageLocation.CART_PAGE.page && viewedFrom != PageLocation.HOMEPAGE.page && viewedFrom != "recommendedForYouWidget") jsonObject.put(
            EventPropertyKey.PLP_CLICK_POSITION.propertyKey,
            position + 1
        )
        // Search queries mark a search first click and every other query, a null one included,
        // marks a PLP first click.
        val isPlpFirstClick = MixPanelTrackingHelper.isPlpFirstClick(context)
        if (isPlpFirstClick) {
            if (currentSearchQuery?.queryType?.name != "Search") {
                jsonObject.put(
                    EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey,
                    true
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey,
                    true
                )
            }
        }

        // The listing-opened action is read before the flag is cleared below; reading it after
        // clearing could lose it.
        if (MixPanelTrackingHelper.isListingPage(viewedFrom)) {
            jsonObject.put(
                EventPropertyKey.LISTING_OPENED.propertyKey,
                MixPanelTrackingHelper.getPlpFirstClickAction(context)
            )
        }
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        // The pincode is taken from the stored user's address, not from the cart, and is left out
        // when any step of that chain is null.
        val user = User.getInstance(context)
        if (user != null && user.address != null && user.address.pincode != null) {
            jsonObject.put(
                EventPropertyKey.PINCODE_VALUE.propertyKey,
                user.address.pincode
            )
        }
        // The delivery estimate is sent as the caller's string, e.g. NA when called from
        // trackCartQuantityChange.
        jsonObject.put(EventPropertyKey.ESTIMATED_DELIVERY_DAYS.propertyKey, edd)
        val isBestPriceAvailable =
            (product.bestPrice != null && !isNull(product.bestPrice.bestOffers))
        jsonObject.put(
            EventPropertyKey.IS_BEST_PRICE_AVAILABLE.propertyKey,
            isBestPriceAvailable
        )
        val isTradeSchemeAvailable =
            if (product.tsOfferList != null) isNotNull(product.tsOfferList) else false
        jsonObject.put(
            EventPropertyKey.IS_TRADE_SCHEME_AVAILABLE.propertyKey,
            isTradeSchemeAvailable
        )
        // The feature flag is sent as the text feature or non_feature.
        jsonObject.put(
            EventPropertyKey.FEATURE_SKU_FLAG.propertyKey,
            if (isFeatureSku) "feature" else "non_feature"
        )
        // The second site-navigation pass uses the same four session tags as trackPdpView and runs
        // after the location chain.
        if (NKUtils.isImpersonatedUser(context)) {
            if (NKUtils.isImpersonatedCheckin(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    viewedFrom,
                    product,
                    "ASSISTED_CHECKIN"
                )
            } else if (NKUtils.isVirtualCheckinImpersonated(context)) {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    viewedFrom,
                    product,
                    "ASSISTED_VIRTUAL_CHECKIN"
                )
            } else {
                MixPanelTrackingHelper.addSiteNavigationProperties(
                    currentSearchQuery,
                    jsonObject,
                    viewedFrom,
                    product,
                    "ASSISTED_SESSION"
                )
            }
        } else {
            MixPanelTrackingHelper.addSiteNavigationProperties(
                currentSearchQuery, jsonObject, viewedFrom,
                product, "NON_ASSISTED_SESSION"
            )
        }

        // Buy-again adds rebuild the locations from the query type and the query's displayName,
        // e.g. a brand query named X gives the brand listing page name with :buy_it_again and, in
        // the sub-navigation, :X appended.
        if (currentSearchQuery != null && viewedFrom == "plp_buy_again") {
            // These locals shadow the siteNavigation-style parameters only inside this block; the
            // checks after the block read the siteSubNavigation parameter, not this local.
            var siteSubNavigation = ""
            var interactionLocation = ""
            if (currentSearchQuery.queryType.name == "Search") {
                interactionLocation = PageLocation.SEARCH_LISTING_PAGE.page + ":" + "buy_it_again"
                siteSubNavigation = PageLocation.SEARCH_LISTING_PAGE.page + ":" + "buy_it_again" +
                        ":" + currentSearchQuery.displayName
            } else if (currentSearchQuery.queryType.name == "Brand") {
                interactionLocation = PageLocation.BRAND_LISTING_PAGE.page + ":" + "buy_it_again"
                siteSubNavigation = PageLocation.BRAND_LISTING_PAGE.page + ":" + "buy_it_again" +
                        ":" + currentSearchQuery.displayName
            } else {
                interactionLocation =
                    PageLocation.CATEGORY_LISTING_PAGE.page + ":" + "buy_it_again"
                siteSubNavigation =
                    PageLocation.CATEGORY_LISTING_PAGE.page + ":" + "buy_it_again" + ":" + currentSearchQuery.displayName
            }

            if (product.conversionUnits != 0) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "$interactionLocation:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    "$interactionLocation:$quantityType"
                )
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    "$siteSubNavigation:$quantityType"
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    interactionLocation
                )
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    interactionLocation
                )
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    siteSubNavigation
                )
            }
            // Site navigation for buy-again is the interaction location without the quantity
            // suffix.
            jsonObject.put(
                EventPropertyKey.SITE_NAVIGATION.propertyKey,
                interactionLocation
            )

            // The impersonation state is read here but does not change the properties
            if (NKUtils.isImpersonatedUser(context)) {
                if (!NKUtils.isImpersonatedCheckin(context)) {
                    NKUtils.isVirtualCheckinImpersonated(context)
                }
            }
        }
        // A non-empty siteSubNavigation from the caller replaces any sub-navigation set above,
        // buy-again included, with the quantity type appended when conversionUnits is nonzero.
        if (product.conversionUnits != 0) {
            // QUANTITY_TYPE_ADDED is sent only for products with nonzero conversionUnits.
            jsonObject.put(EventPropertyKey.QUANTITY_TYPE_ADDED.propertyKey, quantityType)
            if (siteSubNavigation != null && !siteSubNavigation.isEmpty()) {
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    siteSubNavigation + ":" + quantityType
                )
            }
        } else {
            if (siteSubNavigation != null && !siteSubNavigation.isEmpty()) jsonObject.put(
                EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                siteSubNavigation
            )
        }
        // A non-empty siteNavigation from the caller likewise replaces earlier site navigation
        // values.
        if (siteNavigation != null && !siteNavigation.isEmpty()) {
            jsonObject.put(
                EventPropertyKey.SITE_NAVIGATION.propertyKey,
                siteNavigation
            )
        }
        // Same nudge rule as the product view: shown only when the nudge exists and is the best
        // price.
        if (isNotNull(product.getPriceDropNudge()) && product.priceDropNudge.isBestPrice) {
            jsonObject.put(
                EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey,
                product.getPriceDropNudge().isBestPrice
            )
            jsonObject.put(
                EventPropertyKey.PRICE_NUDGE_MESSAGE.propertyKey,
                product.getPriceDropNudge().nudgeMessage
            )
        } else {
            jsonObject.put(EventPropertyKey.PRICE_NUDGE_SHOWN.propertyKey, false)
        }
        if (currentSearchQuery?.queryType == FilterQuery.FilterType.PriceDropProducts) {
            jsonObject.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, true)
        } else {
            jsonObject.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, false)
        }
        // Item-reco sources replace the locations with the PLP item reco label, or the PDP item
        // reco label when the add came from the product page.
        if (currentSearchQuery?.source == FilterQuery.FilterSource.ItemItemReco) {
            if (viewedFrom != PageLocation.PDP.page) {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.PLP.page + ":item reco"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.PLP.page + ":item reco"
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.PDP.page + ":item reco"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.PDP.page + ":item reco"
                )
            }
        }

        // Unique-line-cut sources are applied last, so they decide both location keys for those
        // sources.
        when (currentSearchQuery?.getSource()) {
            FilterSource.UniqueLineCutsWidget -> {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "widget"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "widget"
                )
            }

            FilterSource.UniqueLineCutsFrictionWidget -> {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "checkout"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "checkout"
                )
            }

            FilterSource.UniqueLineCutsPlpWidget -> {
                jsonObject.put(
                    EventPropertyKey.ADD_TO_CART_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "listing"
                )
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.UNIQUE_OFFER_BOTTOMSHEET.page + ":" + "listing"
                )
            }

            else -> {}
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.ADD_TO_CART.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Builds and sends the remove-from-cart event. With a search query the location comes from the
     * query, and without one from screenName; item reco can then replace it, and the session type
     * is written straight into SITE_SUB_NAVIGATION.
     */
    @JvmStatic
    fun trackRemoveFromCart(
        context: Context, product: Product,
        screenName: String?, currentSearchQuery: FilterQuery?, siteNavigation: String? = null,
        siteSubNavigation: String? = null
    ) {
        val jsonObject = JSONObject()
        // Product properties are written first, so the location and sub-navigation keys below
        // replace any of the same name.
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        if (isNotNull(currentSearchQuery)) {
            // The screen name is compared to plp_buy_again ignoring case, so PLP_BUY_AGAIN also
            // matches; a null getBuyAgainPage result removes the interaction location.
            if (currentSearchQuery != null && screenName.equals(
                    "plp_buy_again",
                    ignoreCase = true
                )
            ) {
                val buyAgainSubNavigation: String? =
                    MixPanelTrackingHelper.getBuyAgainPage(currentSearchQuery)
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    buyAgainSubNavigation
                )
            } else if (currentSearchQuery?.source == FilterSource.BestPriceBottomsheet) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    "plp:" + PageLocation.BEST_PRICE_BOTTOM_SHEET.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Search") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery?.title.equals("HomePageBanners")) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals(PageLocation.CART.page)) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                )
            } else if (currentSearchQuery?.getSource() == FilterSource.ShopMore) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SHOP_MORE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Category") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Brand") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.PLP.page
                )
            }
        } else {
            // Without a query only homepage, cart page and the improve-cart-health widget are told
            // apart, and every other screenName, a null one included, is also reported as the
            // improve-cart-health widget.
            if (screenName == PageLocation.HOMEPAGE.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.HOMEPAGE.page + ":" + "productRecoWidget"
                )
            } else if (screenName == PageLocation.CART_PAGE.page) {
                // As in trackAddToCart, a non-empty siteNavigation gives the plain cart location
                // and its absence the cart product reco widget.
                if (siteNavigation != null && !siteNavigation.isEmpty()) {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page
                    )
                } else {
                    jsonObject.put(
                        EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                        PageLocation.CART_PAGE.page + ":" + "productRecoWidget"
                    )
                }
                //in case the source is improve cart health bottomsheet
            } else if (screenName == PageLocation.IMPROVE_CART_HEALTH_WIDGET.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.IMPROVE_CART_HEALTH_WIDGET.page
                )
            }
        }
        // Item-reco sources are labelled as PLP item reco unless the screen is the PDP, where they
        // get the PDP item reco label.
        if (currentSearchQuery?.source == FilterSource.ItemItemReco && screenName != PageLocation.PDP.page) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PLP.page + ":item reco"
            )
        } else if ((if (currentSearchQuery != null) currentSearchQuery.source else null) == FilterSource.ItemItemReco) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PDP.page + ":item reco"
            )
        }
        // product.quantity is converted with toInt, so any fraction is dropped.
        jsonObject.put(EventPropertyKey.QUANTITY.propertyKey, product.quantity.toInt())
        // Unlike trackAddToCart, the session type is written directly as a ClickSource value under
        // SITE_SUB_NAVIGATION and replaces any sub-navigation from the product properties.
        if (NKUtils.isImpersonatedUser(context)) {
            if (NKUtils.isImpersonatedCheckin(context)) {
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    ClickSource.ASSISTED_CHECKIN
                )
            } else if (NKUtils.isVirtualCheckinImpersonated(context)) {
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    ClickSource.ASSISTED_VIRTUAL_CHECKIN
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                    ClickSource.ASSISTED_SESSION
                )
            }
        } else {
            jsonObject.put(
                EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                ClickSource.NON_ASSISTED_SESSION
            )
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.REMOVE_FROM_CART.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Sends the quantity-updated event for a product, reporting product.quantity as the original
     * and quantityTrade as the updated quantity, with the location taken from mCartPageSource or
     * the search query.
     */
    @JvmStatic
    fun trackCartQuantityUpdated(
        context: Context,
        product: Product,
        currentSearchQuery: FilterQuery?,
        mCartPageSource: String?
    ) {
        // The current cart quantity for this product is read from the stored cart and decides
        // below whether the quantity type is sent.
        val currentQty: Int = NKUtils.getCartItemQty(context, product.id)
        // Same packs or loose rule as trackAddToCart, e.g. conversionUnits 6 and
        // tradeSchemeOrderQty 12 give packs.
        var quantityType = PageLocation.LOOSE.page
        if (product.conversionUnits <= product.tradeSchemeOrderQty) {
            quantityType = PageLocation.PACKS.page
        }

        val jsonObject = JSONObject()
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        // PDP and item reco sources are matched first; search is then matched against the
        // localized R.string.search text rather than the literal used elsewhere.
        if (mCartPageSource == PageLocation.PDP.page) {
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, mCartPageSource)
        } else if (mCartPageSource == "item reco") {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PLP.page + ":item reco"
            )
        } else {
            if (currentSearchQuery?.queryType?.name == context.getString(R.string.search)) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.SEARCH_LISTING_PAGE.page
                )
            } else if (mCartPageSource == PageLocation.IMPROVE_CART_HEALTH_WIDGET.page) {
                jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, mCartPageSource)
            } else if (mCartPageSource == PageLocation.HOMEPAGE.page) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    mCartPageSource + ":" + "productRecoWidget"
                )
            } else if (currentSearchQuery?.queryType?.name == "RecommendationsForYou" && currentSearchQuery.title.equals(PageLocation.CART.page)) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CART_PAGE.page + ":recommendation_product_listing_page"
                )
            } else if (currentSearchQuery?.queryType?.name == "Brand") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.BRAND_LISTING_PAGE.page
                )
            } else if (currentSearchQuery?.queryType?.name == "Category") {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                    PageLocation.CATEGORY_LISTING_PAGE.page
                )
            } else {
                jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, PageLocation.PLP.page)
            }
        }
        // The original quantity comes from product.quantity, not from the cart quantity read
        // above.
        jsonObject.put(EventPropertyKey.ORIGINAL_QUANTITY.propertyKey, product.quantity.toInt())
        jsonObject.put(EventPropertyKey.UPDATED_QUANTITY.propertyKey, product.quantityTrade)
        // String?.equals with ignoreCase returns false for a null source, so a missing source
        // never takes the buy-again branch.
        if (currentSearchQuery != null && mCartPageSource.equals("plp_buy_again", true)) {
            val buyAgainSubNavigation: String? =
                MixPanelTrackingHelper.getBuyAgainPage(currentSearchQuery)
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                buyAgainSubNavigation
            )
        }

        // Item reco replaces every location written above, buy-again included.
        if (currentSearchQuery?.source == FilterSource.ItemItemReco && mCartPageSource != PageLocation.PDP.page) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PLP.page + ":item reco"
            )
        } else if ((if (currentSearchQuery != null) currentSearchQuery.source else null) == FilterSource.ItemItemReco) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                PageLocation.PDP.page + ":item reco"
            )
        }
        // Same availability rules as the best-price and add-to-cart events: best price needs
        // non-null bestOffers, and a trade scheme needs a non-null tsOfferList.
        jsonObject.put(
            EventPropertyKey.IS_BEST_PRICE_AVAILABLE.propertyKey,
            product.bestPrice != null && !isNull(product.bestPrice.bestOffers)
        )
        jsonObject.put(
            EventPropertyKey.IS_TRADE_SCHEME_AVAILABLE.propertyKey,
            if (product.tsOfferList != null) isNotNull(product.tsOfferList) else false
        )
        // The quantity type is sent only when conversionUnits is nonzero and the cart holds fewer
        // than tradeSchemeOrderQty units, e.g. 5 against 6 sends it and 6 does not.
        if (product.conversionUnits != 0 && currentQty < product.tradeSchemeOrderQty) {
            jsonObject.put(EventPropertyKey.QUANTITY_TYPE_ADDED.propertyKey, quantityType)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.CART_QUANTITY_UPDATED.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Sends the view shade or size click for a product with the caller's viewedFrom and preview
     * type, plus first-click, listing-opened, pincode and a fixed NA delivery estimate.
     */
    @JvmStatic
    fun trackViewShadeSizeClicked(
        context: Context, product: Product, viewedFrom: String, previewType: String,
        currentSearchQuery: FilterQuery?
    ) {
        val jsonObject = JSONObject()
        MixPanelTrackingHelper.addProductProperties(context, product, jsonObject)
        jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, viewedFrom)
        // Non-search queries mark a PLP first click; in the other branch the search comparison is
        // true whenever it runs.
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            if (currentSearchQuery?.queryType?.name != "Search") {
                jsonObject.put(
                    EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey,
                    true
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey,
                    currentSearchQuery?.queryType?.name == "Search"
                )
            }
        }
        // As in trackAddToCart, the listing-opened action is read before the flag is cleared.
        if (MixPanelTrackingHelper.isListingPage(viewedFrom)) {
            jsonObject.put(
                EventPropertyKey.LISTING_OPENED.propertyKey,
                MixPanelTrackingHelper.getPlpFirstClickAction(context)
            )
        }
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        jsonObject.put(EventPropertyKey.PREVIEW_TYPE.propertyKey, previewType)
        // Pincode comes from the stored user's address and is left out when the user, address or
        // pincode is null.
        val user = User.getInstance(context)
        if (user != null && user.address != null && user.address.pincode != null) {
            jsonObject.put(
                EventPropertyKey.PINCODE_VALUE.propertyKey,
                user.address.pincode
            )
        }
        // No delivery estimate is known here, so NA is always sent.
        jsonObject.put(
            EventPropertyKey.ESTIMATED_DELIVERY_DAYS.propertyKey,
            SourceType.NA.value
        )
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.VIEW_SHADE_SIZE_CLICKED.eventString, jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }
}
