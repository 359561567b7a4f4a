/*
 * Builds Mixpanel payloads for the loyalty widget, target-earning widget, target-scheme cards and
 * wallet loyalty display, and sends each through MixPanelEventTracker.trackMixPanelEvent with the
 * CP_WITH_STORE common property type. Every method creates a fresh JSONObject, fills it only from
 * its own arguments and fires exactly one event, so there is no shared state and no required call
 * order. The three scheme methods map the sheet source to a nudge location and build the brand
 * list in the same way, so a change to one of them should be copied to the other two.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import org.json.JSONArray
import org.json.JSONObject

object LoyaltyMixpanelTracker {
    @JvmStatic
    fun trackLoyaltyWidgetView(
        activeOffers: ArrayList<LoyaltyModel.ActiveOffer>,
        context: Context
    ) {
        val jsonObject = JSONObject()
        // The count sent is the list size: three active offers give a count of 3 and an array of
        // three titles.
        var availableOfffersSize: Int = 0
        if (isNotNull(activeOffers)) {
            availableOfffersSize = activeOffers.size
        }
        val availableTargetScheme = ArrayList<Any>()
        // Titles are added in list order, one per offer, and duplicates are kept. An empty list
        // sends a count of 0 and an empty JSON array.
        activeOffers.forEach { activeOffer ->
            availableTargetScheme.add(activeOffer.offerDetailsMessageV2.offerTitle)
        }

        jsonObject.apply {
            put(EventPropertyKey.TARGET_SCHEME_COUNT.propertyKey, availableOfffersSize)
            // Wrapping the titles in a JSONArray sends them as a JSON list rather than a single
            // string.
            put(EventPropertyKey.TARGET_SCHEME_AVAILABLE.propertyKey, JSONArray(availableTargetScheme))
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.HOME_PAGE_LOYALTY_WIDGET_VIEW.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackLoyaltyWidgetViewAllClicked(context: Context) {
        // The payload is empty, so the event carries no properties of its own beyond what the
        // CP_WITH_STORE type adds.
        val jsonObject = JSONObject()

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.HOME_PAGE_LOYALTY_WIDGET_VIEW_ALL_CLICKED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackTargetEarningWidgetView(
        context: Context
    ) {
        // Like the view-all event, this sends an empty payload; only the event name tells the
        // events apart.
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_EARNING_WIDGET_VIEW.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackTargetEarningViewAllClicked(context: Context) {
        val jsonObject = JSONObject()

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_EARNING_VIEW_ALL_CLICKED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackTargetEarningMoreInfoClicked(context: Context) {
        val jsonObject = JSONObject()

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_EARNING_MORE_INFO_CLICKED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackSchemeMoreInfoClicked(
        context: Context,
        offerPosition: Int,
        activeOffer: LoyaltyModel.ActiveOffer,
        loyaltySheetSource: LoyaltyBottomSheetFragment.SheetSource
    ) {
        val jsonObject = JSONObject()
        val availableBrands = ArrayList<String>()
        // Home and OrderConfirmationScreen map to PageLocation constants, while DetailsScreen
        // sends the literal "all_schemes". Any other source sends an empty string.
        val nudgeLocation = when (loyaltySheetSource) {
            LoyaltyBottomSheetFragment.SheetSource.Home -> PageLocation.HOMEPAGE.page
            LoyaltyBottomSheetFragment.SheetSource.DetailsScreen -> "all_schemes"
            LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen -> PageLocation.ORDER_CONFIRMATION_PAGE.page
            else -> {
                ""
            }
        }

        // A tierPassed of 0 gives "notAchieved", and a tierPassed of 2 gives "milestone2".
        val progress = if (activeOffer.tierPassed == 0) "notAchieved" else "milestone${activeOffer.tierPassed}"
        // The comparison is case-sensitive. A SUPERSTORE offer sends only "SuperStore" and ignores
        // brandData. Other offers send brand names in brandData order, and empty brandData gives
        // an empty array.
        if (activeOffer.offerLevel == "SUPERSTORE") {
            availableBrands.add("SuperStore")
        } else {
            if (activeOffer.brandData.isNotEmpty()) {
                availableBrands.addAll(activeOffer.brandData.map { it.brandName })
            }

        }

        jsonObject.apply {
            // Converts the zero-based index to a one-based position, so the first card (index 0)
            // is sent as 1.
            put(EventPropertyKey.TARGET_SCHEME_POSITION.propertyKey, offerPosition +1)
            put(EventPropertyKey.TARGET_SCHEME_BRAND.propertyKey, JSONArray(availableBrands))
            put(EventPropertyKey.TARGET_SCHEME_PROGRESS.propertyKey, progress)
            put(EventPropertyKey.NUDGE_LOCATION.propertyKey, nudgeLocation)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_SCHEME_MORE_INFO_CLICKED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackSchemeRailTapped(
        context: Context,
        offerPosition: Int,
        activeOffer: LoyaltyModel.ActiveOffer,
        loyaltySheetSource: LoyaltyBottomSheetFragment.SheetSource
    ) {
        val jsonObject = JSONObject()
        val availableBrands = ArrayList<String>()
        val brandData = ArrayList<LoyaltyModel.BrandData>()
        brandData.addAll(activeOffer.brandData)

        // This is the same source-to-location mapping as in trackSchemeMoreInfoClicked, with ""
        // for unmatched sources.
        val nudgeLocation = when (loyaltySheetSource) {
            LoyaltyBottomSheetFragment.SheetSource.Home -> PageLocation.HOMEPAGE.page
            LoyaltyBottomSheetFragment.SheetSource.DetailsScreen -> "all_schemes"
            LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen -> PageLocation.ORDER_CONFIRMATION_PAGE.page
            else -> {
                ""
            }
        }

        if (activeOffer.offerLevel == "SUPERSTORE") {
            availableBrands.add("SuperStore")
        } else {
            if (activeOffer.brandData.isNotEmpty()) {

                availableBrands.addAll(activeOffer.brandData.map { it.brandName })
            }
        }

        // Unlike the more-info event, the rail tap sends no progress property.
        jsonObject.apply {
            put(EventPropertyKey.TARGET_SCHEME_POSITION.propertyKey, offerPosition + 1)
            put(EventPropertyKey.TARGET_SCHEME_BRAND.propertyKey, JSONArray(availableBrands))
            put(EventPropertyKey.NUDGE_LOCATION.propertyKey, nudgeLocation)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_SCHEME_RAIL_TAPPED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackSchemeShopNowClicked(
        context: Context,
        offerPosition: Int,
        activeOffer: LoyaltyModel.ActiveOffer,
        loyaltySheetSource: LoyaltyBottomSheetFragment.SheetSource
    ) {
        val jsonObject = JSONObject()
        val availableBrands = ArrayList<String>()
        val brandData = ArrayList<LoyaltyModel.BrandData>()
        // This is the same location mapping again; it must stay in step with the other two scheme
        // methods.
        val nudgeLocation = when (loyaltySheetSource) {
            LoyaltyBottomSheetFragment.SheetSource.Home -> PageLocation.HOMEPAGE.page
            LoyaltyBottomSheetFragment.SheetSource.DetailsScreen -> "all_schemes"
            LoyaltyBottomSheetFragment.SheetSource.OrderConfirmationScreen -> PageLocation.ORDER_CONFIRMATION_PAGE.page
            else -> {
                ""
            }
        }
        brandData.addAll(activeOffer.brandData)
        if (activeOffer.offerLevel == "SUPERSTORE") {
            availableBrands.add("SuperStore")
        } else {
            if (activeOffer.brandData.isNotEmpty()) {
                availableBrands.addAll(activeOffer.brandData.map { it.brandName })
            }
        }

        // The position is one-based, as in the other scheme events.
        jsonObject.apply {
            put(EventPropertyKey.TARGET_SCHEME_POSITION.propertyKey, offerPosition + 1)
            put(EventPropertyKey.TARGET_SCHEME_BRAND.propertyKey, JSONArray(availableBrands))
            put(EventPropertyKey.NUDGE_LOCATION.propertyKey, nudgeLocation)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.TARGET_SCHEME_SHOP_NOW_CLICKED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }

    @JvmStatic
    fun trackWalletLoyaltyDisplayed(context: Context, walletLoyaltyShown: Boolean) {
        val jsonObject = JSONObject()
        jsonObject.apply {
            // The flag is stored as a JSON boolean, not as a string.
            put(EventPropertyKey.WALLET_LOYALTY_SHOWN.propertyKey,walletLoyaltyShown)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            eventName = AnalyticsEvent.WALLET_LOYALTY_DISPLAYED.eventString,
            jsonObject = jsonObject,
            commonPropertyType = MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context = context
        )
    }
}
