/*
 * Builds Mixpanel analytics events for the cart and coupon screens and sends them through
 * MixPanelEventTracker.trackMixPanelEvent with the CP_WITH_STORE common-property type. The
 * tracking functions keep no state between calls: each collects values from its arguments into a
 * JSONObject, or a map converted by Utils.getJSONFromMap, and fires one event, so callers may
 * invoke them in any order. trackCartSummary walks the cart's items to derive lists, counts and
 * offer strings, uses getValueBucket for the subtotal range, and hands the result to
 * trackCheckoutClicked. The coupon functions reduce coupon lists to a summary string of totals per
 * funding type.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.mixpanel.Utils
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.cart2.coupons.domain.model.CouponLists
import com.fsn.nykaa.checkout_v2.models.data.CouponData
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import com.fsn.nykaa.nykaa_networking.extensions.isNull
import com.fsn.nykaa.superstore.R
import kotlin.math.floor
import org.json.JSONObject

object CartMixpanelTracker {

    /**
     * Sends the cart snapshot as the CHECKOUT_CLICKED event. With a null cart nothing is built and
     * no event is sent.
     */
    @JvmStatic
    fun trackCartSummary(
        cart: Cart?, isRecommendationWidgetVisible: Boolean, context: Context
    ) {
        // The product id, variant id, name and type lists get one entry per item, so they stay
        // aligned by index. brandNameList skips items whose brand is null, so it can be shorter
        // than the others and its positions may not match theirs.
        val productIdList: MutableList<String> = ArrayList()
        val variantProductIdList: MutableList<String> = ArrayList()
        val productNameList: MutableList<String> = ArrayList()
        val brandNameList: MutableList<String> = ArrayList()
        val productTypeList: MutableList<String> = ArrayList()
        // These builders collect "parentId:offers|" segments across items. The trailing pipe is
        // trimmed before they are stored.
        val mCartAvailableCouponId = StringBuilder()
        val mCartAppliedCouponId = StringBuilder()
        if (cart != null) {
            val param: MutableMap<String, Any?> = HashMap()
            var cartTotalQuantity = 0
            var productWithOffers = 0
            var cartAvailableOffersCount = 0
            var cartAppliedOffersCount = 0
            val cartItems = cart.itemList
            // When itemList is null, cart_product_count is not set and every list stays empty, so
            // none of the list keys are sent either.
            cartItems?.let {
                for (cartItem in it) {
                    // The product list uses the parent id meant for tracking, while the variant
                    // list gets each item's own productId.
                    productIdList.add(cartItem.parentProductIdForTracking)
                    variantProductIdList.add(cartItem.productId)
                    productNameList.add(cartItem.name)
                    if (cartItem.brandName != null) brandNameList.add(cartItem.brandName)
                    cartTotalQuantity += cartItem.qty
                    val offerCommunication = cartItem.offerCommunication
                    offerCommunication?.let {
                        // For an item with parent id P1 and a non-empty availableOfferId, this
                        // appends P1, a colon, NKUtils.arrayToString of those ids, and a pipe.
                        // Items with no available offers add nothing.
                        if (offerCommunication.availableOfferId.isNotEmpty()) {
                            mCartAvailableCouponId.append(
                                cartItem.parentProductIdForTracking + ":" + NKUtils.arrayToString(
                                    offerCommunication.availableOfferId
                                ) + "|"
                            )
                        }

                        if (offerCommunication.appliedOfferId.isNotEmpty()) {
                            mCartAppliedCouponId.append(
                                cartItem.parentProductIdForTracking + ":" + NKUtils.arrayToString(
                                    offerCommunication.appliedOfferId
                                ) + "|"
                            )
                        }
                    }
                    productTypeList.add(cartItem.productType)
                    offerCommunication?.let{
                        if (offerCommunication.availableOfferId.isNotEmpty()) {
                            // Counts items that have at least one available offer, not the number
                            // of offers. Two items with three offers each add 2 here and 6 to
                            // cartAvailableOffersCount.
                            productWithOffers++
                        }
                    }
                    offerCommunication?.let{
                        // The totals add up the id array sizes item by item. An offer id that
                        // appears on several items is counted once for each of them.
                        cartAvailableOffersCount += offerCommunication.availableOfferId.size
                        cartAppliedOffersCount += offerCommunication.appliedOfferId.size
                    }

                }
                // This is the number of line items. It differs from cart_total_qty, which sums
                // quantities: items with qty 3 and 1 give a product count of 2 and a total qty of
                // 4.
                param["cart_product_count"] = it.size
            }
            // An empty list is left out of the event rather than sent as an empty array.
            if (productIdList.size > 0) param["product_id_list"] =
                productIdList
            if (variantProductIdList.size > 0) param["variant_product_id_list"] =
                variantProductIdList
            if (productTypeList.size > 0) param["product_type_list"] =
                productTypeList
            if (productNameList.size > 0) param["product_name_list"] =
                productNameList
            if (brandNameList.size > 0) param["brand_name_list"] =
                brandNameList
            param["cart_total_qty"] =
                cartTotalQuantity
            // The currency is the fixed value "INR" and is not read from the cart.
            param["currency"] =
                "INR"
            param["cart_total"] =
                cart.bagtotal
            param["cart_subtotal"] =
                cart.subtotal
            // The bucket comes from the subtotal, not from bagtotal. A subtotal of 612.5 gives
            // "500-750".
            param["cart_value_bucket"] =
                getValueBucket(cart.subtotal)
            param["product_with_offer_count"] =
                productWithOffers
            // deleteCharAt removes the final pipe, so "P1:<ids>|P2:<ids>|" becomes
            // "P1:<ids>|P2:<ids>". The builder object itself is what gets stored.
            if (mCartAvailableCouponId.length > 0) {
                param["cart_available_offers"] =
                    mCartAvailableCouponId.deleteCharAt(mCartAvailableCouponId.length - 1)
            }
            if (mCartAppliedCouponId.length > 0) {
                param["cart_applied_offers"] =
                    mCartAppliedCouponId.deleteCharAt(mCartAppliedCouponId.length - 1)
            }
            param["cart_bag_discount_applied"] =
                cart.discount
            param["cart_offer_discount_applied"] =
                cart.discount
            // The pincode is sent only when the cart has a shipping address.
            if (cart.shippingAddress != null) {
                param["pincode_value"] =
                    cart.shippingAddress.pincode
            }
            param["is_cart_recommendation_widget_visible"] =
                isRecommendationWidgetVisible

            // The unique count comes straight from cart.itemCount and is not recomputed from
            // itemList.
            param["unique_product_count"] = cart.itemCount
            // Counts the grouped entries, and falls back to 0 when itemsGrouped is null.
            param["no_of_brands"] = cart.itemsGrouped?.size?:0

            // Both super cash keys are sent only when the available points are positive. With 0
            // available, the redeemed value is left out even if it is non-zero.
            if (cart.rewardPointsAvailable > 0) {
                param[EventPropertyKey.TOTAL_SUPER_CASH_AVAILABLE.getPropertyKey()] =
                    cart.rewardPointsAvailable
                param[EventPropertyKey.SUPER_CASH_REDEEMED.getPropertyKey()] =
                    cart.rewardPointsApplied
            }

            param[EventPropertyKey.ESTIMATED_DELIVERY_DAYS.getPropertyKey()] = cart.eddDaysLeft
            param[EventPropertyKey.CART_APPLIED_OFFERS_COUNT.getPropertyKey()] =
                cartAppliedOffersCount
            param[EventPropertyKey.CART_AVAILABLE_OFFERS_COUNT.getPropertyKey()] =
                cartAvailableOffersCount

            // The map is converted to JSON here, then sent unchanged by trackCheckoutClicked.
            trackCheckoutClicked(Utils.getJSONFromMap(param), context)
        }
    }

    // Range of width 250 that contains the value, e.g. "250-500"
    @JvmStatic
    fun getValueBucket(cartTotal: Float): String {
        // Divides by the width, floors, and multiplies back to get the lower bound. The upper
        // bound is one width higher. For 612.5: 612.5/250 = 2.45, floor 2, giving "500-750". An
        // exact multiple such as 500 starts its own bucket, "500-750". A negative value like -10
        // floors to -1, giving "-250-0".
        val precision = 250
        return "${precision * floor(cartTotal / precision).toInt()}-${precision * (floor(cartTotal / precision).toInt() + 1)}"
    }

    /**
     * Sends the count of unmet conditions exactly as the caller gives it.
     */
    @JvmStatic
    fun trackUniqueOfferBottomSheetLoad(context: Context, conditionUnFulfilled: Int) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CONDITION_UNFULFILLED.getPropertyKey(),
            conditionUnFulfilled
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.UNIQUE_OFFER_BOTTOM_SHEET_LOAD.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Has the same payload as trackImproveCartHealthLoaded and trackNotifyRetailerClicked. Only
     * the event name differs.
     */
    @JvmStatic
    fun trackCartHealthLoaded(context: Context, cartHealth: String, healthPercentage: Int) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS.getPropertyKey(),
            cartHealth
        )
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS_PERCENTAGE.getPropertyKey(),
            healthPercentage
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CART_HEALTH_LOADED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Both percentages are sent as given. No difference between them is computed here.
     */
    @JvmStatic
    fun trackCartHealthUpdated(
        context: Context,
        initialPercentage: Int,
        updatedPercentage: Int,
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS_INITIAL_PERCENTAGE.getPropertyKey(),
            initialPercentage
        )
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS_UPDATED_PERCENTAGE.getPropertyKey(),
            updatedPercentage
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CART_HEALTH_UPDATED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Has the same payload as trackUniqueOfferBottomSheetLoad under a different event name.
     */
    @JvmStatic
    fun trackCheckoutAnywayClicked(
        context: Context,
        conditionUnfulfilled: Int
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CONDITION_UNFULFILLED.getPropertyKey(),
            conditionUnfulfilled
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CHECKOUT_ANYWAY_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Sends a JSON payload that the caller has already built. trackCartSummary is the caller
     * within this object.
     */
    @JvmStatic
    fun trackCheckoutClicked(
        jsonObject: JSONObject,
        context: Context,
    ) {
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CHECKOUT_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackCouponCollected(
        pageViewLocation: String,
        interactionLocation: String,
        couponCode: String,
        couponType: String?,
        isCouponAutoApplied: Boolean,
        position: Int,
        context: Context,
    ) {
        val map = JSONObject()
        // An empty page or interaction location leaves its key out instead of sending an empty
        // string.
        if (pageViewLocation.isNotEmpty()) {
            map.put(
                EventPropertyKey.PAGE_VIEW_LOCATION.getPropertyKey(),
                pageViewLocation
            )
        }
        map.put(EventPropertyKey.COUPON_CODE.getPropertyKey(), couponCode)
        if (interactionLocation.isNotEmpty()) {
            // The value joins two lookups from MixPanelTrackingHelper with a colon: the mapped
            // page name, then the interaction location name.
            map.put(
                EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                MixPanelTrackingHelper.mapPageName(interactionLocation) + ":" + MixPanelTrackingHelper.getInteractionLocationName(
                    interactionLocation
                )
            )
        }
        // org.json removes a key when put is given a null value, so a null couponType means the
        // key is absent.
        map.put(EventPropertyKey.COUPON_TYPE.getPropertyKey(), couponType)
        map.put(
            EventPropertyKey.COUPON_AUTO_APPLIED.getPropertyKey(),
            isCouponAutoApplied
        )
        // A position of -1 means there is no position, and the key is left out.
        if (position != -1) {
            map.put(EventPropertyKey.COUPON_POSITION.getPropertyKey(), position)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.COUPON_COLLECTED.eventString,
            map,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackCouponNotAppliedClicked(
        context: Context,
        status: String,
    ) {
        val map = JSONObject()
        // The status string is passed through unchanged.
        map.put(EventPropertyKey.COUPON_STATUS.getPropertyKey(), status)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.COUPON_NOT_APPLIED_CLICKED.eventString,
            map,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackCouponNotAppliedLoaded(context: Context, amount: Double?) {
        val map = JSONObject()
        // Fills the coupon_friction_title resource with the amount formatted by
        // TextStyleUtils.formatRupees. When amount is null, a null argument is handed to
        // String.format instead.
        val title = String.format(context.getString(R.string.coupon_friction_title), amount?.let{TextStyleUtils.formatRupees(amount)})
        map.put(EventPropertyKey.MODAL_MESSAGE.getPropertyKey(),title)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.COUPON_NOT_APPLIED_LOADED.eventString,
            map,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * The total comes from the couponCount argument, not from couponDetails.size, so the summary's
     * first field and the counted entries can disagree.
     */
    @JvmStatic
    fun trackCouponPageLoaded(
        pageViewLocation: String,
        interactionLocation: String,
        couponCount: Int,
        couponDetails: List<CouponData>,
        context: Context
    ) {
        val jsonObject = JSONObject()

        var nykaaCount = 0
        var brandCount = 0
        var appliedCount = 0
        var ncNACoupons = 0
        var ncApplicable = 0

        for (x in couponDetails) {
            // Funding types are compared without regard to case. Coupons whose type is neither
            // NYKAA nor BRAND are counted in neither total.
            if (x.fundingType.equals("NYKAA", true)) nykaaCount++
            if (x.fundingType.equals("BRAND", true)) brandCount++
            if (isNull(x.deltaCouponDto)) {
                ncApplicable++
            } else {
                ncNACoupons++
            }
        }

        if (pageViewLocation.isNotEmpty()) {
            jsonObject.put(
                EventPropertyKey.PAGE_VIEW_LOCATION.getPropertyKey(),
                pageViewLocation
            )
        }
        jsonObject.put(EventPropertyKey.COUPON_COUNT.getPropertyKey(), couponCount)
        if (interactionLocation.isNotEmpty()) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                interactionLocation
            )
        }
        // With couponCount 5, three NYKAA, one BRAND, two with a delta and three without, this
        // gives "5|NykaaCoupon:3,BrandCoupon:1,applied:0,NCNACoupons:2,NCApplicable=3".
        jsonObject.put(
            EventPropertyKey.COUPON_DETAILS.getPropertyKey(),
            "$couponCount|NykaaCoupon:$nykaaCount,BrandCoupon:$brandCount,applied:$appliedCount,NCNACoupons:$ncNACoupons,NCApplicable=$ncApplicable"
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.COUPON_PAGE_LOADS.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackCartCouponsWidgetScroll(
            context: Context,
    ) {
        // This event carries no properties of its own beyond the common ones added by the tracker.
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.CART_COUPONS_WIDGET_SCROLL.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Serves two screens: the cart widget when isCartWidget is true, and the full coupon list
     * otherwise. In widget mode couponDetails must be non-null, because the !! operators throw
     * otherwise. The event name is chosen by mode when the event is sent.
     */
    @JvmStatic
    fun trackCouponsLoaded(
        pageViewLocation: String,
        interactionLocation: String,
        coupons: CouponLists,
        couponDetails: List<CouponData>?,
        isCartWidget: Boolean,
        context: Context,
    ) {
        val jsonObject = JSONObject()
        if (pageViewLocation.isNotEmpty()) {
            jsonObject.put(
                EventPropertyKey.PAGE_VIEW_LOCATION.getPropertyKey(),
                pageViewLocation
            )
        }
        // Count total coupons
        val couponCount = if (isCartWidget) {
            // In widget mode the total is the number of detail entries. Otherwise it is the sum of
            // the available, applied and removed lists.
            couponDetails!!.size
        } else {
            coupons.availableCoupons.size + coupons.appliedCoupons.size + coupons.removedCoupons.size
        }
        jsonObject.put(
            EventPropertyKey.COUPON_COUNT.getPropertyKey(),
            couponCount
        )
        if (interactionLocation.isNotEmpty()) {
            // In widget mode the OTHER_INTERACTIONS click source is appended after a colon.
            if (isCartWidget) {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                    interactionLocation + ":" + ClickSource.OTHER_INTERACTIONS.getLocation()
                )
            } else {
                jsonObject.put(
                    EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                    interactionLocation
                )
            }
        }
        var nykaaCount = 0
        var brandCount = 0
        // In the summary, "applied" reports the size of the available list and NCApplicable
        // reports the size of the applied list.
        val appliedCount = coupons.availableCoupons.size
        val ncNACoupons: Int = if (isCartWidget) {
            // Treats detail entries beyond available plus applied as missing coupons. With 7
            // details, 3 available and 2 applied this gives 2. With 4 details it gives 0, never a
            // negative count.
            if (couponDetails!!.size > coupons.availableCoupons.size + coupons.appliedCoupons.size) couponDetails.size - (coupons.availableCoupons.size + coupons.appliedCoupons.size) else 0 // Cart widget missing coupons
        } else {
            coupons.removedCoupons.size
        }
        val ncApplicable = coupons.appliedCoupons.size


        // Process available & applied coupons
        for (x in coupons.availableCoupons) {
            // The else-if means each coupon adds to at most one of the two totals. Unknown funding
            // types are skipped.
            if (x.fundingType.equals("NYKAA", ignoreCase = true)) nykaaCount++
            else if (x.fundingType.equals("BRAND", ignoreCase = true)) brandCount++
        }
        for (x in coupons.appliedCoupons) {
            if (x.fundingType.equals("NYKAA", ignoreCase = true)) nykaaCount++
            else if (x.fundingType.equals("BRAND", ignoreCase = true)) brandCount++

        }

        // Process removed coupons (for CouponDialogV2)
        if (isCartWidget == false) {
            for (x in coupons.removedCoupons) {
                if (x.fundingType.equals("NYKAA", ignoreCase = true)) nykaaCount++
                else if (x.fundingType.equals("BRAND", ignoreCase = true)) brandCount++
            }
        }
        // Process missing coupons (for Cart widget)
        else if (couponDetails != null && couponDetails.size > coupons.availableCoupons.size + coupons.appliedCoupons.size) {
            // Walks only the tail past the available and applied counts. With 7 details, 3
            // available and 2 applied, it reads indexes 5 and 6, matching the ncNACoupons value.
            for (i in coupons.availableCoupons.size + coupons.appliedCoupons.size until couponDetails.size) {
                val x = couponDetails.get(i)
                if (x.fundingType.equals("NYKAA", ignoreCase = true)) nykaaCount++
                else if (x.fundingType.equals("BRAND", ignoreCase = true)) brandCount++
            }
        }
        jsonObject.put(
            EventPropertyKey.COUPON_DETAILS.getPropertyKey(),
            "$couponCount|NykaaCoupon:$nykaaCount,BrandCoupon:$brandCount,applied:$appliedCount,NCNACoupons:$ncNACoupons,NCApplicable=$ncApplicable"
        )

        // The cart widget reports CART_COUPONS_WIDGET_LOADS, and the full list reports the same
        // COUPON_PAGE_LOADS event as trackCouponPageLoaded.
        MixPanelEventTracker.trackMixPanelEvent(
            if (isCartWidget) AnalyticsEvent.CART_COUPONS_WIDGET_LOADS.eventString else AnalyticsEvent.COUPON_PAGE_LOADS.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDeleteCartClicked(context: Context){
        // Both delete-cart events send an empty property object and differ only in event name.
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.DELETE_CART_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDeleteCartConfirmed(context: Context){
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.DELETE_CART_CONFIRMED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackImproveCartHealthLoaded(context: Context, cartHealth: String, healthPercentage: Int) {
        // Has the same two cart score properties as trackCartHealthLoaded under a separate event
        // name.
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS.getPropertyKey(),
            cartHealth
        )
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS_PERCENTAGE.getPropertyKey(),
            healthPercentage
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.IMPROVE_CART_HEALTH_LOADED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackNotifyRetailerClicked(context: Context, cartHealth: String, healthPercentage: Int){
        // Reuses the cart score payload for the notify-retailer click. The values are sent
        // unchanged.
        val jsonObject = JSONObject()
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS.getPropertyKey(),
            cartHealth
        )
        jsonObject.put(
            EventPropertyKey.CART_SCORE_PROGRESS_PERCENTAGE.getPropertyKey(),
            healthPercentage
        )
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.NOTIFY_RETAILER_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
