/*
 * Builds analytics payloads for order placement, loyalty, wallet, listing, banner, filter, guide,
 * offer, search and brand interactions, and hands each to MixPanelEventTracker.trackMixPanelEvent
 * as one named event. Most methods fill a JSONObject (or a HashMap turned into one by
 * Utils.getJSONFromMap) from model objects and from the NavigationVariables and
 * MixPanelTrackingHelper singletons, then send it. Order tracking fans out: trackOrder sends one
 * order_item_placed event per order line through trackOrderItem before it sends the cart-level
 * order_placed event through sendOrderPlaced. trackListingOpened writes the computed
 * listing-opened label back into the FilterQuery, and the filter, sort and guide methods later
 * read it from that same query object. The first-click flag held by MixPanelTrackingHelper is read
 * and cleared by the banner and offer-page methods.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.DishaMixPanelEventTracker
import com.fsn.mixpanel.MixPanelConstants.CommonPropertyType.CP_WITH_STORE
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.mixpanel.Utils
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.checkout_v2.models.data.OrderDetailData
import com.fsn.nykaa.checkout_v2.models.data.OrderItemData
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.CART_APPLIED_OFFERS_COUNT
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.CART_AVAILABLE_OFFERS_COUNT
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.FEATURE_SKU_COUNT
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.FEATURE_SKU_FLAG
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.INTERACTION_LOCATION
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.PAGE
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.PAGE_TYPE
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.PRICE_NUDGE_SHOWN
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.SITE_NAVIGATION
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.SITE_SUB_NAVIGATION
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.SUPER_CASH_REDEEMED
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey.TOTAL_SUPER_CASH_AVAILABLE
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.utils.milestoneName
import com.fsn.payments.infrastructure.util.storage.UserParametersPreferences
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.nykaa.api.FilterQuery
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.dynamichomepage.model.WidgetItem
import com.fsn.nykaa.firebase.remoteconfigV2.RemoteConfigHelper
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.fsn.nykaa.mixpanel.constants.ListingEvent
import com.fsn.nykaa.mixpanel.constants.CartEvent
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.mixpanel.utils.NavigationVariables
import com.fsn.nykaa.model.objects.SearchTracker
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.model.PLPModel
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.util.MultiValueMap
import org.json.JSONObject
import kotlin.math.floor

object MixPanelEventHelper {

    /**
     * Tracking method for [OrderItemData] details.
     * @param orderItem: Order item.
     * @param orderDetailData: Order Details data.
     * @param cart: Current cart object.
     * @param context: Android context instance.
     */
    private fun trackOrderItem(
        orderItem: OrderItemData?,
        orderDetailData: OrderDetailData?,
        cart: Cart?,
        context: Context
    ) {
        // Nullable values are allowed here because every order item field is read through a safe
        // call, so a null orderItem or orderDetailData still yields a full key set with null
        // values.
        val dataMap = HashMap<String, Any?>()
        // Both counters and both builders below are summed over the whole cart, not just the
        // current order line, so every order_item_placed event from one order carries the same
        // cart-wide offer totals.
        var availableOffersCount = 0
        var appliedOffersCount = 0

        val availableOffers = StringBuilder()
        val appliedOffers = StringBuilder()
        dataMap["order_id"] = orderDetailData?.orderId
        dataMap["product_id"] = orderItem?.parentProductId
        // Shade name, category levels and other getters are computed by OrderItemData; only the
        // variant id (productId) and the parent id are stored separately here.
        dataMap["variant_type"] = orderItem?.getShadeName()
        dataMap["variant_product_id"] = orderItem?.productId
        dataMap["product_type"] = orderItem?.productTypeName
        dataMap["product_name"] = orderItem?.name
        dataMap["brand_name"] = orderItem?.brandName
        dataMap["category_l1_name"] = orderItem?.getL1Category()
        dataMap["category_l2_name"] = orderItem?.getL2Category()
        dataMap["category_l3_name"] = orderItem?.getL3Category()
        dataMap["quantity"] = orderItem?.itemQuantity
        // Currency is fixed to the same literal used by trackOrder, so item and order events
        // agree.
        dataMap["currency"] = "INR"
        dataMap["mrp_price"] = orderItem?.itemMrp
        dataMap["discounted_price"] = orderItem?.unitPrice

        // Navigation and feature properties come only from a cart line whose productId equals the
        // order line's productId; with an empty or null cart these keys are simply absent.
        if (cart?.getItemList() != null && cart.getItemList().size > 0) {
            val cartData = cart.getItemList()
            for (cartItem in cartData) {
                // Matching is on the variant productId, so if several cart lines share it, the
                // last one scanned overwrites the earlier values in dataMap.
                if (cartItem.productId == orderItem?.productId) {
                    if (cartItem.trackingParams != null) {

                        // Each tracking parameter is copied only when present; missing ones leave
                        // no key rather than a null entry.
                        if (cartItem.trackingParams.siteSubNavigation != null) {
                            dataMap[SITE_SUB_NAVIGATION.getPropertyKey()] = cartItem.trackingParams.siteSubNavigation.toString()
                        }
                        if (cartItem.trackingParams.siteNavigation != null) {
                            dataMap[SITE_NAVIGATION.getPropertyKey()] = cartItem.trackingParams.siteNavigation.toString()
                        }
                        if (cartItem.trackingParams.nykaaStore != null) {
                            dataMap["nykaa_store"] = cartItem.trackingParams.nykaaStore.toString()
                        }
                        if (cartItem.trackingParams.priceNudgeShown != null) {
                            dataMap[PRICE_NUDGE_SHOWN.getPropertyKey()] = cartItem.trackingParams.priceNudgeShown
                        }

                        // The flag is set only for a matched line that also has trackingParams,
                        // and the lookup is case-sensitive: a siteSubNavigation containing
                        // FEATURE_SKU_FLAG's event string followed by ":feature" gives "feature",
                        // anything else including null gives "non_feature".
                        if (cartItem.siteSubNavigation?.contains(FEATURE_SKU_FLAG.getEvent() + ":feature") == true) {
                            dataMap[FEATURE_SKU_FLAG.getPropertyKey()] = "feature";
                        } else {
                            dataMap[FEATURE_SKU_FLAG.getPropertyKey()] = "non_feature";
                        }

                    }
                }
            }

            // Example: cart lines P1 with available ids [a, b] and P2 with [c] give
            // availableOffersCount 3 and a string "P1:<ids>|P2:<ids>|", each segment ending in a
            // pipe, including the last one.
            for (i in cartData.indices) {
                val cartItme: CartItem = cartData.get(i)
                val offerCommunication = cartItme.offerCommunication
                if (offerCommunication != null) {
                    availableOffersCount += offerCommunication.availableOfferId.size
                    appliedOffersCount += offerCommunication.appliedOfferId.size
                    // Lines without any offer id add nothing to the string, so it stays empty when
                    // no cart line has offers.
                    if (offerCommunication.availableOfferId.size > 0) {
                        availableOffers.append(cartItme.parentProductIdForTracking).append(":")
                            .append(NKUtils.arrayToString(offerCommunication.availableOfferId)).append("|")
                    }
                    if (offerCommunication.appliedOfferId.size > 0) {
                        appliedOffers.append(cartItme.parentProductIdForTracking).append(":")
                            .append(NKUtils.arrayToString(offerCommunication.appliedOfferId)).append("|")
                    }
                }
            }
        }
        dataMap["cart_available_offers"] = availableOffers
        dataMap["cart_applied_offers"] = appliedOffers
        dataMap[CART_APPLIED_OFFERS_COUNT.getPropertyKey()] = appliedOffersCount
        dataMap[CART_AVAILABLE_OFFERS_COUNT.getPropertyKey()] = availableOffersCount


        // The map is converted once at the end, so all keys above must be set before this call.
        val jsonObject: JSONObject = Utils.getJSONFromMap(dataMap)
        sendOrderItemPlaced(jsonObject, context)
    }

    /**
     * Tracking method for Order Details.
     * @param orderDetails: Order Details data.
     * @param cartProceedData: Current cart object.
     * @param context: Android context instance.
     */
    @JvmStatic
    fun trackOrder(orderDetails: OrderDetailData, cartProceedData: Cart, context: Context,isSuperStoreLoyaltyShown:Boolean,isBrandLoyaltyShown:Boolean) {
        // Same aggregation pattern as trackOrderItem, but over the whole order, with per-field
        // lists instead of single values.
        val dataMap = HashMap<String, Any?>()
        var availableOffersCount = 0
        var appliedOffersCount = 0
        // These lists are index-aligned with orderDetails.orderItemList; null brand, category and
        // product type values become empty strings so positions keep matching across lists.
        val productIds: MutableList<String> = ArrayList()
        val productTypes: MutableList<String> = ArrayList()
        val variantProductIds: MutableList<String> = ArrayList()
        val productNames: MutableList<String> = ArrayList()
        val brandNames: MutableList<String> = ArrayList()
        val l1categories: MutableList<String> = ArrayList()
        val l2categories: MutableList<String> = ArrayList()
        val l3categories: MutableList<String> = ArrayList()

        val availableOffers = StringBuilder()
        val appliedOffers = StringBuilder()

        // Each pass both collects list values and sends that line's order_item_placed event, so
        // item events always reach the tracker before the order_placed event sent at the end.
        for (orderItem in orderDetails.orderItemList) {
            productIds.add(orderItem.parentProductIdForTracking)
            variantProductIds.add(orderItem.productId)
            productNames.add(orderItem.name)
            brandNames.add(orderItem.brandName ?: "")
            l1categories.add(orderItem.l1Category ?: "")
            l2categories.add(orderItem.l2Category ?: "")
            l3categories.add(orderItem.l3Category ?: "")
            productTypes.add(orderItem.productTypeName ?: "")

            // Each call rescans the full cart, so the work grows with order lines times cart
            // lines.
            trackOrderItem(orderItem, orderDetails, cartProceedData, context)
        }

        val cartItems = cartProceedData.getItemList()

        val cartSize = cartItems.size

        // Per-line counters for the session classification below; a line whose siteSubNavigation
        // is null counts in none of them.
        var assisted_items=0
        var assisted_check_in_items=0
        var assisted_virtual_check_in_items=0
        var non_assisted_items=0
        var isLivePreviewFeature=0

        // Offer totals are rebuilt here in the same "<parentId>:<ids>|" format as trackOrderItem,
        // so the order event and each item event report matching offer strings.
        for (i in 0 until cartSize) {
            val cartItem: CartItem = cartItems.get(i)
            val offerCommunication = cartItem.offerCommunication
            if (offerCommunication != null) {
                availableOffersCount += offerCommunication.availableOfferId.size
                appliedOffersCount += offerCommunication.appliedOfferId.size
                if (offerCommunication.availableOfferId.size > 0) {
                    availableOffers.append(cartItem.parentProductIdForTracking).append(":")
                        .append(NKUtils.arrayToString(offerCommunication.availableOfferId)).append("|")
                }
                if (offerCommunication.appliedOfferId.size > 0) {
                    appliedOffers.append(cartItem.parentProductIdForTracking).append(":")
                        .append(NKUtils.arrayToString(offerCommunication.appliedOfferId)).append("|")
                }
            }
            // The session checks below ignore case, while the feature check at the end of this
            // block is case-sensitive.
            if(cartItem.getSiteSubNavigation() != null){
                val siteSubNavigation = cartItem.getSiteSubNavigation()

                // The more specific markers are checked before the generic "assisted" one
                if (siteSubNavigation.contains("NON_ASSISTED_SESSION", true)) {
                    non_assisted_items++
                } else if (siteSubNavigation.contains("ASSISTED_CHECKIN", true)) {
                    assisted_check_in_items++
                } else if (siteSubNavigation.contains("ASSISTED_VIRTUAL_CHECKIN", true)) {
                    assisted_virtual_check_in_items++
                } else if (siteSubNavigation.contains("assisted", true)) {
                    assisted_items++
                }

                // Counted independently of the session branch, so a line can be both assisted and
                // a feature SKU.
                if (siteSubNavigation.contains(FEATURE_SKU_FLAG.getEvent() + ":feature")) {
                    isLivePreviewFeature++
                }
            }
        }

        // Example: 2 assisted lines plus 1 non-assisted line give "hybrid"; only non-assisted
        // lines give "nonassisted"; any other mix, including a cart where no line matched any
        // marker, falls to "assisted".
        if ((assisted_items != 0 || assisted_check_in_items != 0 || assisted_virtual_check_in_items != 0) && non_assisted_items != 0) {
            dataMap["order_session_type"] = "hybrid"
        }else if (assisted_items == 0 && assisted_check_in_items == 0 && assisted_virtual_check_in_items == 0 && non_assisted_items != 0){
            dataMap["order_session_type"] = "nonassisted"
        }else {
            dataMap["order_session_type"] = "assisted"
        }

        dataMap["order_id"] = orderDetails.orderId
        // cart_product_count comes from the order while unique_product_count comes from the cart
        // object, so the two can differ.
        dataMap["cart_product_count"] = orderDetails.itemCount
        dataMap["product_id_list"] = productIds
        dataMap["variant_product_id_list"] = variantProductIds
        dataMap["product_type_list"] = productTypes
        dataMap["product_name_list"] = productNames
        dataMap["brand_name_list"] = brandNames
        dataMap["category_l1_name_list"] = l1categories
        dataMap["category_l2_name_list"] = l2categories
        dataMap["category_l3_name_list"] = l3categories
        dataMap["cart_total_qty"] = orderDetails.itemQuantity
        dataMap["currency"] = "INR"
        dataMap["cart_total"] = orderDetails.grandTotal
        dataMap["cart_subtotal"] = orderDetails.subtotal
        // Bucketed from the subtotal, not the grand total, so shipping and the values added after
        // subtotal do not move the bucket.
        dataMap["cart_value_bucket"] = priceBucket(orderDetails.subtotal)
        dataMap["shipping_charges"] = orderDetails.shipping
        dataMap["cart_discount_applied"] = orderDetails.discount
        dataMap["unique_product_count"] = cartProceedData.itemCount
        // Counts brand groups in the cart, taken from itemsGrouped rather than from the collected
        // brand name list.
        dataMap["no_of_brands"] = cartProceedData.itemsGrouped.size
        dataMap["cart_available_offers"] = availableOffers
        dataMap["cart_applied_offers"] = appliedOffers
        dataMap["no_of_assisted_items"]=assisted_items
        dataMap["no_of_assisted_check_in_items"]=assisted_check_in_items
        dataMap["no_of_assisted_virtual_check_in_items"]=assisted_virtual_check_in_items
        dataMap[CART_APPLIED_OFFERS_COUNT.getPropertyKey()] = appliedOffersCount
        dataMap[CART_AVAILABLE_OFFERS_COUNT.getPropertyKey()] = availableOffersCount
        dataMap[EventPropertyKey.ESTIMATED_DELIVERY_DAYS.getPropertyKey()] = cartProceedData.eddDaysLeft

        // Super cash keys are sent only when the cart reports a positive reward balance; the
        // redeemed amount is read from stored preferences as a string and converted by
        // NKUtils.stringToFloat.
        if (cartProceedData.getRewardPointsAvailable() > 0) {
            dataMap[TOTAL_SUPER_CASH_AVAILABLE.getPropertyKey()] = cartProceedData.getRewardPointsAvailable()
            dataMap[SUPER_CASH_REDEEMED.getPropertyKey()] = NKUtils.stringToFloat(UserParametersPreferences(context).getAppliedSuperCash())
        }

        val orderAddressData = orderDetails.orderAddress
        // Both the address and its pincode must be non-null before the pincode is added; the
        // non-null assertion relies on that check.
        if (orderAddressData != null && orderAddressData.pincode != null) {
            dataMap["pincode_value"] = orderAddressData.pincode!!
        }
        dataMap[FEATURE_SKU_COUNT.getPropertyKey()] = isLivePreviewFeature
        // The two loyalty flags are taken as given from the caller and are not derived from the
        // order or cart.
        dataMap["superstore_loyalty_shown"] = isSuperStoreLoyaltyShown
        dataMap["brand_loyalty_shown"] = isBrandLoyaltyShown

        val jsonObject: JSONObject = Utils.getJSONFromMap(dataMap)
        // Sends order_placed and, for users with a BDE id, the same payload to the Disha tracker.
        sendOrderPlaced(jsonObject, context);
    }

    // Private Helpers
    private fun priceBucket(cartValue: Float): String? {
        // Cart value is floored to a multiple of 250 and paired with the next multiple. Example:
        // 1234.5 / 250 = 4.938, floor 4, giving "1000-1250"; exactly 250 gives "250-500"; a
        // negative value such as -10 floors to -1 and gives "-250-0". The result is never null
        // despite the nullable return type.
        val lowerBound = 250 * floor((cartValue / 250).toDouble()).toInt()
        val upperBound = 250 * (floor((cartValue / 250).toDouble()).toInt() + 1)
        return "$lowerBound-$upperBound"
    }

    /**
     * Track FAQ click event.
     * @param context: Current android context object.
     */
    @JvmStatic
    fun trackFaqFromLoyalty(context: Context) {
        // Sends the event with an empty property object; only the common properties selected by
        // CP_WITH_STORE are added by the tracker.
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.FAQ_FROM_LOYALTY.getEventString(), JSONObject(), CP_WITH_STORE, context);
    }

    /**
     * Track Loyalty homepage widget view.
     */
    @JvmStatic
    fun trackLoyaltyWidgetView(milestonelevel:Int,context: Context) {
        val mixpanelJSON = JSONObject()

        // The numeric milestone level is turned into a bucket name by milestoneName before being
        // sent.
        mixpanelJSON.put(EventPropertyKey.LOYALTY_BUCKET.getPropertyKey(),milestoneName(milestonelevel))
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.HOME_PAGE_LOYALTY_WIDGET_VIEW.getEventString(),mixpanelJSON, CP_WITH_STORE, context);
    }

    /**
     * Track Loyalty Page Load.
     */
    @JvmStatic
    fun trackLoyaltyPageLoad(isFromOptionsMenu:Boolean,milestonelevel:Int,context: Context) {
        val mixpanelJSON = JSONObject()

        // Page and page type carry the same loyalty page value.
        mixpanelJSON.put(PAGE.getPropertyKey(), PageLocation.LOYALTY_PAGE.getPage())
        mixpanelJSON.put(PAGE_TYPE.getPropertyKey(), PageLocation.LOYALTY_PAGE.getPage())
        // The entry point is reduced to two values: the options menu, or the homepage for every
        // other caller.
        if (isFromOptionsMenu){
            mixpanelJSON.put(INTERACTION_LOCATION.getPropertyKey(), PageLocation.OPTION_MENU.getPage())
        }else{
            mixpanelJSON.put(INTERACTION_LOCATION.getPropertyKey(), PageLocation.HOMEPAGE.getPage())
        }
        mixpanelJSON.put(EventPropertyKey.LOYALTY_BUCKET.getPropertyKey(), milestoneName(milestonelevel))
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.LOYALTY_PAGE_LOAD.getEventString(),mixpanelJSON, CP_WITH_STORE, context);
    }

    /**
     * @param jsonObject: JSON Object containing all details.
     * @param context:    Android context instance.
     */
    @JvmStatic
    fun sendOrderItemPlaced(jsonObject: JSONObject, context: Context) {
        // Uses a literal event name rather than an AnalyticsEvent constant; the payload is passed
        // through unchanged.
        MixPanelEventTracker.trackMixPanelEvent("order_item_placed", jsonObject, CP_WITH_STORE, context)
    }

    /**
     * @param jsonObject: JSON Object containing all details.
     * @param context:    Android context instance.
     */
    @JvmStatic
    fun sendOrderPlaced(jsonObject: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent("order_placed", jsonObject, CP_WITH_STORE, context)

        // The order event above is always sent first; the user lookup only decides whether a
        // second copy goes out.
        val userObj = User.getInstance(context)
        // Also reported to Disha when the user has a BDE id
        if ((userObj != null && userObj.bdeId?.isNotEmpty() == true)) {
            // Unlike the main tracker call, this one takes no context and reuses the same
            // JSONObject instance.
            DishaMixPanelEventTracker.trackDishaMixPanelEvent("order_placed", jsonObject, CP_WITH_STORE)
        }
    }

    /**
     * Track View More Option click event.
     * @param context: Current android context object.
     */
    @JvmStatic
    fun trackWalletLedgerViewMore(context: Context) {
        val dataMap = HashMap<String, Any?>()
        // Page and page type both carry the wallet ledger page value.
        dataMap[PAGE.getPropertyKey()] = PageLocation.WALLET_LEDGER_PAGE.getPage()
        dataMap[PAGE_TYPE.getPropertyKey()] = PageLocation.WALLET_LEDGER_PAGE.getPage()
        val jsonFromMap = Utils.getJSONFromMap(dataMap);
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.WALLET_PAGE_VIEW_MORE.getEventString(), jsonFromMap, CP_WITH_STORE, context);
    }

    /**
     * Track Wallet Page Load
     * @param viewedFrom: Entry point Location.
     * @param context: Current android context object.
     */
    @JvmStatic
    fun trackWalletPageLoad(viewedFrom: String, context: Context) {
        val dataMap = HashMap<String, Any?>()
        dataMap[PAGE.getPropertyKey()] = PageLocation.WALLET_PAGE.getPage()
        dataMap[PAGE_TYPE.getPropertyKey()] = PageLocation.WALLET_PAGE.getPage()
        // Only the exact, case-sensitive string "overflowMenu" is mapped to the homepage
        // more-option location; any other value is sent as the interaction location verbatim.
        if (viewedFrom.equals("overflowMenu")) {
            dataMap[INTERACTION_LOCATION.getPropertyKey()] = PageLocation.HOMEPAGE.getPage() + ":moreOptionIcon"
        } else {
            dataMap[INTERACTION_LOCATION.getPropertyKey()] = viewedFrom
        }
        val jsonFromMap = Utils.getJSONFromMap(dataMap);
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.WALLET_PAGE_LOAD.getEventString(), jsonFromMap, CP_WITH_STORE, context);
    }

    /**
     * Simple class name used as the log tag by trackGuideSelection's error handler.
     */
    private val TAG: String = MixPanelEventHelper::class.java.getSimpleName()

    /**
     * Sends the category listing event for a loaded product listing. Page values, product lists
     * and the pack-and-loose flag are filled only when plpModel.type is non-empty or the query is
     * a price-drop listing; otherwise the lists go out empty. The computed listing-opened label is
     * also stored into query.listingOpened, which trackFilterApplied, trackSortApplied and
     * trackGuideSelection read later from the same query.
     */
    @JvmStatic
    fun trackListingOpened(plpModel: PLPModel, query: FilterQuery, isSearchRedirection: Boolean, plpId: String, context: Context) {
        var isPackNLooseTagShown = false
        val productIds: MutableList<Any?> = ArrayList<Any?>()
        val productTags: MutableList<String> = ArrayList<String>()
        val productNames: MutableList<Any?> = ArrayList<Any?>()
        val brandNames: MutableList<Any?> = ArrayList<Any?>()
        val properties = JSONObject()
        // Both variables hold the same NavigationVariables singleton: the source URL stands for
        // the previous screen and the destination URL for the current one.
        val inInstance = NavigationVariables.getInstance()
        val instance = NavigationVariables.getInstance()
        val prevScreenUrl = inInstance.sourceUrl
        val currentScreenUrl = instance.destinationUrl
        // Filter keys are joined with commas, for example keys brand and price give "brand,price";
        // a null filterKeys object leaves this null and the property is skipped below.
        val FilteredFilters = plpModel.filterKeys?.keys()?.asSequence()?.toList()?.joinToString(",")
        val guides: MutableList<Any?> = ArrayList<Any?>()
        if (plpModel.guidedSearchList != null) {
            for (guidedSearchItem in plpModel.guidedSearchList) {
                guides.add(guidedSearchItem.name)
            }
        }
        var pageType = ""
        var pageValue = ""
        // A typed listing gets page values only for category or brand types; both prefixes use
        // categoryName, and any other type leaves page and page type as empty strings.
        if (!plpModel.type.isNullOrEmpty()) {
            if (plpModel.type == SourceType.CATEGORY.value) {
                pageValue = ("category:" + (plpModel.categoryName))
                PageLocation.CATEGORY_LISTING_PAGE.page.also { pageType = it }
            } else {
                if (plpModel.type == SourceType.BRAND.value) {
                    pageValue = ("brand:" + (plpModel.categoryName))

                    PageLocation.BRAND_LISTING_PAGE.page.also { pageType = it }
                } else {
                    pageType = ""
                    pageValue = ""
                }
            }
            if (plpModel.productList != null) {
                // Product ids prefer the parent id and fall back to the product id when the parent
                // id is null or empty; every product adds the fixed tag "no tags" so the tag list
                // stays the same length as the id list.
                for (product in plpModel.productList) {
                    if (!((product.parentId == null) || (product.parentId.isEmpty()))) {
                        product.parentId
                    } else {
                        product.id
                    }.also(productIds::add)

                    productNames.add(product.name)
                    brandNames.add(product.brandName)
                    productTags.add("no tags")
                }
            }

            // True only if at least one product has non-zero conversionUnits while both the remote
            // "ss_packs_config" flag and the user's packs setting are on.
            isPackNLooseTagShown = plpModel.productList.any { product: Product? ->
                product != null
                        && RemoteConfigHelper.isEnabled("ss_packs_config")
                        && User.getInstance(context).isPacksConfig()
                        && product.conversionUnits != 0
            }
        } else if (query.queryType.name == "PriceDropProducts") {
            if (plpModel.productList != null) {
                for (product in plpModel.productList) {
                    if (!((product.parentId == null) || (product.parentId.isEmpty()))) {
                        product.parentId
                    } else {
                        product.id
                    }.also(productIds::add)

                    productNames.add(product.name)
                    brandNames.add(product.brandName)
                    productTags.add("no tags")
                }
            }

            isPackNLooseTagShown = plpModel.productList.any { product: Product? ->
                product != null
                        && RemoteConfigHelper.isEnabled("ss_packs_config")
                        && User.getInstance(context).isPacksConfig()
                        && product.conversionUnits != 0
            }
        }

        // Label format is "<source>:<query type name>:<plpId>"; for example a Push source with
        // type PriceDropProducts and plpId "55" gives "pushNotification:PriceDropProducts:55".
        // Both search sources use the string form of the whole query instead of its type name.
        val listingOpened = when (query.source) {
            FilterQuery.FilterSource.DeepLinks -> "deeplink:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.HomePageBanners -> "banner:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.Push -> "pushNotification:" + query.queryType.name + ":" + plpId
            FilterQuery.FilterSource.Search -> "search:" + query + ":" + plpId
            FilterQuery.FilterSource.SearchBox -> "search:" + query + ":" + plpId
            FilterQuery.FilterSource.NavigationMenu -> "shop:" + query.queryType.name + ":" + plpId
            else -> "other:" + query.queryType.name + ":" + plpId
        }

        properties.put(EventPropertyKey.PAGE.propertyKey, pageValue)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, listingOpened)
        query.listingOpened = listingOpened
        properties.put(EventPropertyKey.PLP_ID.propertyKey, plpId)
        // Fall back to the loaded product count when no total is reported
        if (plpModel.totalFound == 0) {
            properties.put(EventPropertyKey.PLP_PRODUCT_COUNT.propertyKey, plpModel.productList.size)
        } else {
            properties.put(EventPropertyKey.PLP_PRODUCT_COUNT.propertyKey, plpModel.totalFound)
        }
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, productIds)
        properties.put(EventPropertyKey.PRODUCT_ID_TAG_LIST.propertyKey, productTags)
        properties.put(EventPropertyKey.PRODUCT_NAME_LIST.propertyKey, productNames)
        properties.put(EventPropertyKey.BRAND_NAME_LIST.propertyKey, brandNames)
        properties.put(EventPropertyKey.IS_PACK_N_LOOSE_DEAL_TAG_SHOWN.propertyKey, isPackNLooseTagShown)
        // The out-of-stock count is sent only when allOos is a real number, so an unset NaN value
        // leaves the key out.
        if (!plpModel.allOos.isNaN()) {
            properties.put(EventPropertyKey.PRODUCT_OOS_COUNT.propertyKey, plpModel.allOos)
        }
        // The previous screen URL is sent as the interaction location.
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, prevScreenUrl)
        val sortName: CharSequence? = query.sortOrder?.name
        if (!sortName.isNullOrEmpty()) {
            properties.put(EventPropertyKey.FILTERED_PLP_SORT_USED.propertyKey, query.sortOrder?.name)
        }
        if (!FilteredFilters.isNullOrEmpty()) {
            properties.put(EventPropertyKey.FILTERED_PLP_FILTERS.propertyKey, FilteredFilters)
        }
        properties.put(EventPropertyKey.IS_SEARCH_REDIRECTION.propertyKey, isSearchRedirection)
        properties.put(EventPropertyKey.GUIDES_AVAILABLE.propertyKey, guides)
        // A null site navigation is sent as an empty string so the key is always present.
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, NavigationVariables.getInstance().siteNavigation ?: "")
        // Price-drop listings send the stored sub-navigation as is and flag is_price_drop true;
        // all other listings prefix it with "banner:".
        if (query.queryType == FilterQuery.FilterType.PriceDropProducts) {
            properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, NavigationVariables.getInstance().siteSubNavigation)
            properties.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, true)
        } else {
            properties.put(
                EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey,
                "banner:" + NavigationVariables.getInstance().siteSubNavigation
            )
            properties.put(EventPropertyKey.IS_PRICE_DROP_PLP.propertyKey, false)
        }
        // The breadcrumb is added only when arriving from the shop page with a non-empty current
        // URL, as the CATEGORY source value, a colon and that URL; it is then cleared in
        // NavigationVariables unless the listing type equals the DEEPLINK source value.
        if (prevScreenUrl == PageLocation.SHOP_PAGE.page && !currentScreenUrl.isNullOrEmpty()) {
            properties.put(
                EventPropertyKey.CATEGORY_BREADCRUMB.propertyKey,
                SourceType.CATEGORY.value + ":" + currentScreenUrl
            )
            if (!plpModel.type.equals(SourceType.DEEPLINK.value)) {
                NavigationVariables.getInstance().updateCategoryBreadcrumb("")
            }
        }
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.CATEGORY_LISTING_EVENTS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Forwards a payload already built by the caller under the search listing load event.
     */
    @JvmStatic
    fun trackSearchListingLoad(searchLoad: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.SEARCH_LISTING_LOADS.eventString,
            searchLoad, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Records a banner click. The banner details string is built and saved through
     * MixPanelTrackingHelper before sending, and the same string is reused inside the
     * sub-navigation value.
     */
    @JvmStatic
    fun trackBannerClicked(
        context: Context?, transactionId: String?, pageType: String?, pageData: String?, pageSection: String?,
        widgetName: String?, position: Int?, title: String?, brandId: String?, bannerType: String?
    ) {
        val properties = JSONObject()
        val bannerDetails = MixPanelTrackingHelper.getBannerDetails(
            transactionId, pageType, pageData, pageSection, widgetName, position, title, brandId
        )
        // Saving and the first-click check below run even when context is null; only the final
        // send is skipped in that case.
        MixPanelTrackingHelper.saveBannerDetails(bannerDetails)
        properties.put(EventPropertyKey.BANNER_TRANSACTION_ID.propertyKey, transactionId)
        properties.put(EventPropertyKey.BANNER_PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.BANNER_PAGE_DATA.propertyKey, pageData)
        properties.put(EventPropertyKey.BANNER_PAGE_SECTION.propertyKey, pageSection)
        properties.put(EventPropertyKey.BANNER_WIDGET_NAME.propertyKey, widgetName)
        properties.put(EventPropertyKey.BANNER_TITLE.propertyKey, title)
        properties.put(EventPropertyKey.BANNER_BRAND_ID.propertyKey, brandId)
        properties.put(EventPropertyKey.BANNER_POSITION.propertyKey, position)
        properties.put(EventPropertyKey.BANNER_DETAILS.propertyKey, bannerDetails)
        properties.put(EventPropertyKey.BANNER_TYPE.propertyKey, bannerType)
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, "banner")
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, "banner:" + bannerDetails)
        // A pending first click is reported as not a plain PLP first click but as a hybrid one,
        // and the flag is cleared so only one banner click carries it.
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey, false)
            properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK_HYBRID.propertyKey, true)
            MixPanelTrackingHelper.clearPlpFirstClick(context)
        }
        if (context != null) {
            MixPanelEventTracker.trackMixPanelEvent(
                AnalyticsEvent.BANNER_CLICKED.eventString,
                properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
            )
        }
    }

    /**
     * Sends the filter applied event; the mapped location fills both the filter location and
     * interaction location keys.
     */
    @JvmStatic
    fun trackFilterApplied(
        filterLocation: String, filterValues: HashMap<String, Any?>, filterQuery: FilterQuery,
        selectedFiltersList: MultiValueMap, context: Context
    ) {
        val properties = JSONObject()
        val location = MixPanelTrackingHelper.mapPageName(filterLocation)
        properties.put(EventPropertyKey.FILTER_LOCATION.propertyKey, location)
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, location)
        // A null category gives a null PLP id, and org.json's put removes the key for a null
        // value, so the property is then absent.
        properties.put(EventPropertyKey.PLP_ID.propertyKey, filterQuery.category?.categoryId)
        // Reads the label stored by trackListingOpened on this same query; it is null if that
        // method has not run for it.
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, filterQuery.listingOpened)
        properties.put(EventPropertyKey.SEARCH_KEYWORD.propertyKey, filterQuery.searchQuery)
        // Only the "filterClicked" entry of filterValues is sent; a missing entry drops the key.
        properties.put(EventPropertyKey.FILTER_VALUES.propertyKey, filterValues["filterClicked"])
        properties.put(
            EventPropertyKey.FILTER_IDS.propertyKey,
            MixPanelTrackingHelper.getJoinedValuesList(selectedFiltersList).toString()
        )
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.FILTER_APPLIED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends a payload already built by the caller, as trackGuideSelection does.
     */
    @JvmStatic
    fun trackGuideClicked(jsonObject: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.GUIDE_CLICKED.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Builds the guide click payload and sends it through trackGuideClicked; any exception while
     * building or sending is logged and swallowed, so a tracking failure does not reach the
     * caller.
     */
    @JvmStatic
    fun trackGuideSelection(
        value: String, position: Int, clickedSeq: Int, query: FilterQuery?, tracker: SearchTracker?, context: Context
    ) {
        try {
            val properties = JSONObject()
            properties.put(EventPropertyKey.GUIDE_CLICK_VALUE.propertyKey, value)
            properties.put(EventPropertyKey.GUIDE_CLICK_POSITION.propertyKey, position)
            properties.put(EventPropertyKey.GUIDE_CLICKED_SEQ.propertyKey, clickedSeq)
            properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, query?.listingOpened)
            properties.put(EventPropertyKey.SEARCH_KEYWORD.propertyKey, tracker?.searchWord)
            // A brand listing takes precedence over the category id
            var plpIdValue = ""
            if (query != null) {
                val category = query.category
                if (category != null) {
                    plpIdValue = category.categoryId.toString()
                }
            }
            if (query != null) {
                val brands = query.brands
                if (!brands.isNullOrEmpty()) {
                    plpIdValue = brands.first().brandId.toString()
                }
            }
            properties.put(EventPropertyKey.PLP_ID.propertyKey, plpIdValue)
            trackGuideClicked(properties, context)
        } catch (e: Exception) {
            Logger.error(TAG, "error in guide tracking: " + e.message)
        }
    }

    /**
     * Sends the brand offer click from the cart screen. The first offer with a non-empty unique
     * quantity message and a positive amount or quantity gap is chosen; its id and count of open
     * conditions are sent only if an offer was found with a positive id.
     */
    @JvmStatic
    fun trackMoreBrandOfferClick(cartItem: CartItem, context: V2CartActivity) {
        val properties = JSONObject()
        // -1 marks "no offer found"; the offerId > 0 check below keeps it out of the payload.
        var conditionsUnfulfilled = -1
        var offerId = -1
        if (cartItem.isNotNull() && cartItem.brandOfferCommunication.isNotNull()
            && !cartItem.brandOfferCommunication.allOffers.isEmpty()
        ) {
            val offer = cartItem.brandOfferCommunication.allOffers.firstOrNull {
                !it.totalUniqueQuantityMessage.isNullOrEmpty()
                        && (it.deltaAmount > 0.0 || it.deltaUniqueQuantity > 0)
            }
            if (offer != null) {
                offerId = offer.offerId
                // 2 when both amount and quantity conditions are still open
                conditionsUnfulfilled = if (offer.deltaAmount > 0.0 && offer.deltaUniqueQuantity > 0) 2 else 1
            }
        }
        // Offer lists and counts come straight from brandOfferCommunication, so that object must
        // be present even though the guard above checks it.
        properties.put(
            EventPropertyKey.CART_AVAILABLE_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.availableOffers.map { it.title }
        )
        properties.put(
            EventPropertyKey.CART_APPLIED_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.appliedOffers.map { it.title }
        )
        properties.put(
            EventPropertyKey.COUNT_OF_AVAILABLE_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.availableOffers.size
        )
        properties.put(
            EventPropertyKey.COUNT_OF_APPLIED_OFFERS.propertyKey,
            cartItem.brandOfferCommunication.appliedOffers.size
        )
        properties.put(EventPropertyKey.OFFER_CATEGORY.propertyKey, "brandOffer")
        // Only the first brand name is sent; the list must hold at least one entry or indexing
        // fails.
        properties.put(EventPropertyKey.BRAND_NAME.propertyKey, cartItem.brandNames[0])
        properties.put(EventPropertyKey.BRAND_ID.propertyKey, cartItem.brandId)
        if (offerId > 0) {
            properties.put(EventPropertyKey.UNIQUE_LINE_CUT_OFFER_ID.propertyKey, offerId)
            properties.put(EventPropertyKey.UNIQUE_LINE_CUT_CONDITIONS_UNFULFILLED.propertyKey, conditionsUnfulfilled)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.MORE_BRAND_OFFER_CLICK.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Coupon listing load with a fixed interaction location and no other properties.
     */
    @JvmStatic
    fun trackCouponListingLoad(context: Context) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, "couponListingPage")
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.OFFER_COUPON_PLP_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Offer page load; a pending first click is labelled as a search first click when the query
     * type name is "Search", and as a PLP first click otherwise.
     */
    @JvmStatic
    fun trackOfferPageLoad(pageType: String, context: Context, query: FilterQuery?) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PAGE.propertyKey, PageLocation.OFFER_PAGE.page)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.IS_FROM_BOTTOM_NAV.propertyKey, false)
        if (MixPanelTrackingHelper.isPlpFirstClick(context)) {
            if (query?.queryType?.name == "Search") {
                properties.put(EventPropertyKey.IS_SEARCH_FIRST_CLICK.propertyKey, true)
            } else {
                properties.put(EventPropertyKey.IS_PLP_FIRST_CLICK.propertyKey, true)
            }
        }
        // Cleared on every call, even when no first click was pending, so the flag never survives
        // an offer page load.
        MixPanelTrackingHelper.clearPlpFirstClick(context)
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.OFFER_PAGE_LOADS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends the alert shown event with an empty property object.
     */
    @JvmStatic
    fun trackPackNLooseAlertShown(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.PACK_N_LOOSE_ALERT_BOX_SHOWN.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * The submit status is passed through as given by the caller.
     */
    @JvmStatic
    fun trackPackNLooseAlertSubmit(context: Context, submitStatus: String) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.SUBMIT_STATUS.propertyKey, submitStatus)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.PACK_N_LOOSE_ALERT_BOX_SUBMIT.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * The list of product ids whose quantity changed is sent as one property.
     */
    @JvmStatic
    fun trackQuantityUpdateAlert(context: Context, quantityUpdatedProductIdsList: ArrayList<String>) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, quantityUpdatedProductIdsList)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.QTY_UPDATE_ALERT.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends the recommendation "view all" listing load with parallel id, name and brand lists
     * built from the given products.
     */
    @JvmStatic
    fun trackRecoViewAllLoad(
        widgetName: String, pageName: String, productCount: Int, products: ArrayList<Product>,
        siteNavigation: String, siteSubNavigation: String, context: Context
    ) {
        val properties = JSONObject()
        val productNames: MutableList<Any?> = ArrayList<Any?>()
        val productIds: MutableList<Any?> = ArrayList<Any?>()
        val brandNames: MutableList<Any?> = ArrayList<Any?>()
        for (product in products) {
            productNames.add(product.name)
            productIds.add(product.id)
            brandNames.add(product.brandName)
        }
        var page = widgetName
        val pageType: String
        val interactionLocation: String
        // The exact widget name "Home" is mapped to fixed homepage recommendation values; any
        // other widget keeps its own name as the page, the widget type as page type, and a
        // location made from the mapped page name plus its interaction location name.
        if (widgetName == "Home") {
            page = PageLocation.HOME_PAGE_PRODUCT_RECOMMENDATION.page
            pageType = PageLocation.RECOMMENDATION_LISTINGPAGE.page
            interactionLocation = PageLocation.HOMEPAGE.page + ":productRecoWidget"
        } else {
            pageType = SourceType.WIDGET_TYPE.value
            interactionLocation = MixPanelTrackingHelper.mapPageName(pageName) + ":" +
                    MixPanelTrackingHelper.getInteractionLocationName(pageName)
        }
        properties.put(EventPropertyKey.PAGE.propertyKey, page)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, productIds)
        properties.put(EventPropertyKey.PRODUCT_NAME_LIST.propertyKey, productNames)
        properties.put(EventPropertyKey.BRAND_NAME_LIST.propertyKey, brandNames)
        properties.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, interactionLocation)
        // productCount is sent as given and is not checked against the size of products.
        properties.put(EventPropertyKey.WIDGET_PRODUCT_COUNT.propertyKey, productCount)
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, siteNavigation)
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, siteSubNavigation)
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.RECO_VIEW_ALL_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * The list of out-of-stock product ids removed from the cart is sent as one property.
     */
    @JvmStatic
    fun trackRemoveUnavailableItems(context: Context, oosItemsProductIdList: ArrayList<String>) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, oosItemsProductIdList)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.REMOVE_UNAVAILABLE_ITEMS.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends a search box click. A widget item takes precedence over a brand, and a recent search
     * is the fallback; each case sets the ranking, the box value and, for the first two, a PLP id.
     */
    @JvmStatic
    fun trackSearchBoxClick(
        viewedFrom: String, item: WidgetItem?, searchOption: SearchSuggestionOption?,
        brand: BrandsModel.Brand?, context: Context
    ) {
        val properties = JSONObject()
        var plpIdValue: Any? = null
        val ranking: String
        val searchBoxValue: String
        if (item != null) {
            // Example: a brand item with tileId "7" gives ranking "popular_brands" and value
            // "popular_brands:7"; an item of any other type gives an empty ranking and ":7".
            ranking = when (item.parameters.type) {
                SourceType.BRAND.value -> "popular_brands"
                SourceType.CATEGORY.value -> "popular_categories"
                else -> ""
            }
            searchBoxValue = ranking + ":" + item.parameters.tileId
            plpIdValue = item.parameters?.linkData
        } else if (brand.isNotNull()) {
            ranking = "recommended_brands"
            searchBoxValue = "recommended_brands:${brand?.brandName}"
            plpIdValue = brand?.brandId.toString()
        } else {
            // The recent search case leaves plpIdValue null, so the PLP id key is dropped by put;
            // a null option yields the text "null" in the value.
            searchBoxValue = "recent_searches:${searchOption?.toFilterQuery()?.searchQuery}"
            ranking = "recent_searches"
        }
        properties.put(EventPropertyKey.PAGE.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.PAGE_TYPE.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.SEARCH_BOX_RANKING.propertyKey, ranking)
        properties.put(EventPropertyKey.SEARCH_BOX_VALUE.propertyKey, searchBoxValue)
        properties.put(EventPropertyKey.PLP_ID.propertyKey, plpIdValue)
        // Listing opened is "<viewedFrom>:<box value>", for example "home:popular_brands:7" when
        // viewedFrom is "home".
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, "$viewedFrom:$searchBoxValue")
        properties.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, viewedFrom)
        properties.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, "$viewedFrom:$ranking")
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.SEARCH_BOX_CLICKED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * The only method here that sends with CP_WITHOUT_STORE, and the payload is empty.
     */
    @JvmStatic
    fun trackSearchInputPageLoad(context: Context) {
        val properties = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            CartEvent.SEARCH_INPUT_PAGE_LOAD.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE, context
        )
    }

    /**
     * Empty interaction location or sort value strings are left out rather than sent empty; the
     * listing label again comes from the query set by trackListingOpened.
     */
    @JvmStatic
    fun trackSortApplied(interactionLocation: String, sortValue: String, filterQuery: FilterQuery, context: Context) {
        val properties = JSONObject()
        if (interactionLocation.length > 0) {
            properties.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                MixPanelTrackingHelper.mapPageName(interactionLocation) + ":" +
                        MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)
            )
        }
        properties.put(EventPropertyKey.LISTING_OPENED.propertyKey, filterQuery.listingOpened)
        if (sortValue.length > 0) {
            properties.put(EventPropertyKey.SORT_VALUE.propertyKey, sortValue)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            ListingEvent.SORT_APPLIED.eventString,
            properties, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    /**
     * Sends any caller-named event with just brand id and brand name, so the event name must be
     * supplied by the caller.
     */
    @JvmStatic
    fun trackBrandEvent(context: Context, brandId: String, brandName: String, eventName: String) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.BRAND_ID.propertyKey, brandId)
        properties.put(EventPropertyKey.BRAND_NAME.propertyKey, brandName)
        MixPanelEventTracker.trackMixPanelEvent(
            eventName, properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }
}
