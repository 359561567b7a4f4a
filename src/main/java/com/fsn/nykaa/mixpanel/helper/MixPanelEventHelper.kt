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
        // Values may be null because the order item and order details are nullable here.
        val dataMap = HashMap<String, Any?>()
        var availableOffersCount = 0
        var appliedOffersCount = 0

        val availableOffers = StringBuilder()
        val appliedOffers = StringBuilder()
        dataMap["order_id"] = orderDetailData?.orderId
        dataMap["product_id"] = orderItem?.parentProductId
        dataMap["variant_type"] = orderItem?.getShadeName()
        dataMap["variant_product_id"] = orderItem?.productId
        dataMap["product_type"] = orderItem?.productTypeName
        dataMap["product_name"] = orderItem?.name
        dataMap["brand_name"] = orderItem?.brandName
        dataMap["category_l1_name"] = orderItem?.getL1Category()
        dataMap["category_l2_name"] = orderItem?.getL2Category()
        dataMap["category_l3_name"] = orderItem?.getL3Category()
        dataMap["quantity"] = orderItem?.itemQuantity
        dataMap["currency"] = "INR"
        dataMap["mrp_price"] = orderItem?.itemMrp
        dataMap["discounted_price"] = orderItem?.unitPrice

        if (cart?.getItemList() != null && cart.getItemList().size > 0) {
            val cartData = cart.getItemList()
            for (cartItem in cartData) {
                // Matching is by variant productId. If several cart items match, the last one
                // overwrites the earlier values. If none match, or the match has no
                // trackingParams, the navigation, store, price-nudge and feature keys are left
                // out.
                if (cartItem.productId == orderItem?.productId) {
                    if (cartItem.trackingParams != null) {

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

                        // Unlike the session markers in trackOrder, this check is case-sensitive,
                        // and it only runs when trackingParams is present.
                        if (cartItem.siteSubNavigation?.contains(FEATURE_SKU_FLAG.getEvent() + ":feature") == true) {
                            dataMap[FEATURE_SKU_FLAG.getPropertyKey()] = "feature";
                        } else {
                            dataMap[FEATURE_SKU_FLAG.getPropertyKey()] = "non_feature";
                        }

                    }
                }
            }

            // The offers are summed over the whole cart, not only the item matched above, so every
            // order_item_placed event carries the same cart-wide offer counts and strings.
            for (i in cartData.indices) {
                val cartItme: CartItem = cartData.get(i)
                val offerCommunication = cartItme.offerCommunication
                if (offerCommunication != null) {
                    availableOffersCount += offerCommunication.availableOfferId.size
                    appliedOffersCount += offerCommunication.appliedOfferId.size
                    if (offerCommunication.availableOfferId.size > 0) {
                        // Each entry is the parent product id, ":", the offer ids, and a closing
                        // "|". So a non-empty string always ends with "|", and items with no
                        // offers add nothing.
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
        // Values must be non-null in this map, which is why missing strings are replaced with "".
        val dataMap = HashMap<String, Any?>()
        var availableOffersCount = 0
        var appliedOffersCount = 0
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

        // All per-item lists are filled in the same pass, so index i in every list refers to the
        // same order item.
        for (orderItem in orderDetails.orderItemList) {
            productIds.add(orderItem.parentProductIdForTracking)
            variantProductIds.add(orderItem.productId)
            productNames.add(orderItem.name)
            // Null fields become "" rather than being skipped, which keeps the lists the same
            // length and index-aligned. The map is also typed to non-null values.
            brandNames.add(orderItem.brandName ?: "")
            l1categories.add(orderItem.l1Category ?: "")
            l2categories.add(orderItem.l2Category ?: "")
            l3categories.add(orderItem.l3Category ?: "")
            productTypes.add(orderItem.productTypeName ?: "")

            // This sends one order_item_placed event per order item, and all of them go before the
            // single order_placed event at the end of this method.
            trackOrderItem(orderItem, orderDetails, cartProceedData, context)
        }

        val cartItems = cartProceedData.getItemList()

        val cartSize = cartItems.size

        var assisted_items=0
        var assisted_check_in_items=0
        var assisted_virtual_check_in_items=0
        var non_assisted_items=0
        var isLivePreviewFeature=0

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
            if(cartItem.getSiteSubNavigation() != null){
                val siteSubNavigation = cartItem.getSiteSubNavigation()

                // The more specific markers are checked before the generic "assisted" one
                if (siteSubNavigation.contains("NON_ASSISTED_SESSION", true)) {
                    // "NON_ASSISTED_SESSION" also contains "assisted" when case is ignored, so
                    // moving the generic check above this one would count non-assisted items as
                    // assisted.
                    non_assisted_items++
                } else if (siteSubNavigation.contains("ASSISTED_CHECKIN", true)) {
                    assisted_check_in_items++
                } else if (siteSubNavigation.contains("ASSISTED_VIRTUAL_CHECKIN", true)) {
                    assisted_virtual_check_in_items++
                } else if (siteSubNavigation.contains("assisted", true)) {
                    assisted_items++
                }

                // This is a case-sensitive match, and only items with a non-null siteSubNavigation
                // are counted.
                if (siteSubNavigation.contains(FEATURE_SKU_FLAG.getEvent() + ":feature")) {
                    isLivePreviewFeature++
                }
            }
        }

        // Any assisted kind together with any non-assisted item gives "hybrid", and only
        // non-assisted items give "nonassisted". Every other case falls to "assisted", including a
        // cart where no item carries a session marker, or an empty cart.
        if ((assisted_items != 0 || assisted_check_in_items != 0 || assisted_virtual_check_in_items != 0) && non_assisted_items != 0) {
            dataMap["order_session_type"] = "hybrid"
        }else if (assisted_items == 0 && assisted_check_in_items == 0 && assisted_virtual_check_in_items == 0 && non_assisted_items != 0){
            dataMap["order_session_type"] = "nonassisted"
        }else {
            dataMap["order_session_type"] = "assisted"
        }

        dataMap["order_id"] = orderDetails.orderId
        // This count comes from the order, while unique_product_count below comes from the cart
        // object.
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
        dataMap["cart_value_bucket"] = priceBucket(orderDetails.subtotal)
        dataMap["shipping_charges"] = orderDetails.shipping
        dataMap["cart_discount_applied"] = orderDetails.discount
        dataMap["unique_product_count"] = cartProceedData.itemCount
        dataMap["no_of_brands"] = cartProceedData.itemsGrouped.size
        dataMap["cart_available_offers"] = availableOffers
        dataMap["cart_applied_offers"] = appliedOffers
        dataMap["no_of_assisted_items"]=assisted_items
        dataMap["no_of_assisted_check_in_items"]=assisted_check_in_items
        dataMap["no_of_assisted_virtual_check_in_items"]=assisted_virtual_check_in_items
        dataMap[CART_APPLIED_OFFERS_COUNT.getPropertyKey()] = appliedOffersCount
        dataMap[CART_AVAILABLE_OFFERS_COUNT.getPropertyKey()] = availableOffersCount
        dataMap[EventPropertyKey.ESTIMATED_DELIVERY_DAYS.getPropertyKey()] = cartProceedData.eddDaysLeft

        // The super cash fields are added only when the cart reports points above zero. The
        // redeemed amount is read from the stored user preferences, not from the cart.
        if (cartProceedData.getRewardPointsAvailable() > 0) {
            dataMap[TOTAL_SUPER_CASH_AVAILABLE.getPropertyKey()] = cartProceedData.getRewardPointsAvailable()
            dataMap[SUPER_CASH_REDEEMED.getPropertyKey()] = NKUtils.stringToFloat(UserParametersPreferences(context).getAppliedSuperCash())
        }

        val orderAddressData = orderDetails.orderAddress
        // The pincode is omitted when the address or its pincode is null. The non-null assertion
        // follows the null check on the same value.
        if (orderAddressData != null && orderAddressData.pincode != null) {
            dataMap["pincode_value"] = orderAddressData.pincode!!
        }
        dataMap[FEATURE_SKU_COUNT.getPropertyKey()] = isLivePreviewFeature
        dataMap["superstore_loyalty_shown"] = isSuperStoreLoyaltyShown
        dataMap["brand_loyalty_shown"] = isBrandLoyaltyShown

        val jsonObject: JSONObject = Utils.getJSONFromMap(dataMap)
        sendOrderPlaced(jsonObject, context);
    }

    // Private Helpers
    private fun priceBucket(cartValue: Float): String? {
        // Buckets are 250 wide, with the lower bound inclusive. For example, 1234.5 / 250 = 4.938,
        // which floors to 4 and gives "1000-1250". An exact 500 gives "500-750", and a negative
        // -10 gives "-250-0".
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
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.FAQ_FROM_LOYALTY.getEventString(), JSONObject(), CP_WITH_STORE, context);
    }

    /**
     * Track Loyalty homepage widget view.
     */
    @JvmStatic
    fun trackLoyaltyWidgetView(milestonelevel:Int,context: Context) {
        val mixpanelJSON = JSONObject()

        mixpanelJSON.put(EventPropertyKey.LOYALTY_BUCKET.getPropertyKey(),milestoneName(milestonelevel))
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.HOME_PAGE_LOYALTY_WIDGET_VIEW.getEventString(),mixpanelJSON, CP_WITH_STORE, context);
    }

    /**
     * Track Loyalty Page Load.
     */
    @JvmStatic
    fun trackLoyaltyPageLoad(isFromOptionsMenu:Boolean,milestonelevel:Int,context: Context) {
        val mixpanelJSON = JSONObject()

        mixpanelJSON.put(PAGE.getPropertyKey(), PageLocation.LOYALTY_PAGE.getPage())
        mixpanelJSON.put(PAGE_TYPE.getPropertyKey(), PageLocation.LOYALTY_PAGE.getPage())
        // The interaction location is the options menu when flagged, and the homepage in every
        // other case.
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
        MixPanelEventTracker.trackMixPanelEvent("order_item_placed", jsonObject, CP_WITH_STORE, context)
    }

    /**
     * @param jsonObject: JSON Object containing all details.
     * @param context:    Android context instance.
     */
    @JvmStatic
    fun sendOrderPlaced(jsonObject: JSONObject, context: Context) {
        MixPanelEventTracker.trackMixPanelEvent("order_placed", jsonObject, CP_WITH_STORE, context)

        val userObj = User.getInstance(context)
        // Also reported to Disha when the user has a BDE id
        if ((userObj != null && userObj.bdeId?.isNotEmpty() == true)) {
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
        // Only the exact value "overflowMenu" is mapped to the homepage more-option location. Any
        // other entry point is sent as given.
        if (viewedFrom.equals("overflowMenu")) {
            dataMap[INTERACTION_LOCATION.getPropertyKey()] = PageLocation.HOMEPAGE.getPage() + ":moreOptionIcon"
        } else {
            dataMap[INTERACTION_LOCATION.getPropertyKey()] = viewedFrom
        }
        val jsonFromMap = Utils.getJSONFromMap(dataMap);
        MixPanelEventTracker.trackMixPanelEvent(AnalyticsEvent.WALLET_PAGE_LOAD.getEventString(), jsonFromMap, CP_WITH_STORE, context);
    }

}
