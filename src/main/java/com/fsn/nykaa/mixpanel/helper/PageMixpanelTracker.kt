/*
 * Sends page-load and navigation Mixpanel events. Most methods put fixed PageLocation and PageType
 * values plus the non-empty arguments into a fresh JSONObject and track it with CP_WITH_STORE.
 * trackNativeLandingPageLoaded also reads the source, previous, current and destination values
 * from the shared NavigationVariables instance and resets the destination. Those values must
 * therefore be set before it runs, and the destination is used up by one call.
 * trackPriceDropImpressions is the only method that can end without sending an event.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.PageType
import com.fsn.nykaa.mixpanel.constants.SourceType
import com.fsn.nykaa.mixpanel.utils.NavigationVariables
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.pdp.models.Product
import org.json.JSONException
import org.json.JSONObject

object PageMixpanelTracker {

    @JvmStatic
    fun trackAccountPageLoaded(context: Context){
        val jsonObject = JSONObject()
        jsonObject.apply {
            put(
                EventPropertyKey.PAGE.propertyKey,
                PageLocation.ACCOUNT_PAGE.page
            )
            put(
                EventPropertyKey.PAGE_TYPE.propertyKey,
                PageType.ACCOUNT_PAGE.pageType
            )
            // The interaction location is the homepage value joined with ":moreOptionIcon".
            put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                "${PageLocation.HOMEPAGE.page}:moreOptionIcon"
            )
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.ACCOUNT_PAGE_LOADS.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackHomePageLoaded(context: Context, isHomeTab: Boolean) {
        val jsonObject = JSONObject()
        val nativeLandingPage = PageLocation.HOMEPAGE.page
        val pageType = PageType.HOMEPAGE.pageType

        jsonObject.apply {
            put(EventPropertyKey.PAGE.propertyKey, nativeLandingPage)
            put(EventPropertyKey.PAGE_TYPE.propertyKey, pageType)
        }

        // The payload is the same in both cases; only the event name depends on isHomeTab.
        val eventName = if (isHomeTab) {
            GeneralEvent.HOME_TAB_LOADED.eventString
        } else {
            GeneralEvent.HOME_PAGE_LOADED.eventString
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName, jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackMoreOptionIconClick(context: Context) {
        val jsonObject = JSONObject()
        val pageType = PageType.HOMEPAGE.pageType
        jsonObject.apply {
            // The homepage PageType value, not the PageLocation value, is sent as the interaction
            // location.
            put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, pageType)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.MORE_OPTION_ICON_CLICK.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackNativeLandingPageLoaded(page: String, context: Context) {
        val jsonObject = JSONObject()
        // Null navigation values become empty strings, so the isNotEmpty checks below skip them.
        val sourceUrl = NavigationVariables.instance.sourceUrl ?: ""
        val previousPage = NavigationVariables.instance.previousPage ?: ""
        val currentPage = NavigationVariables.instance.currentPage ?: ""
        // The destination is copied into a local before the reset below. This call still uses it,
        // but a later call sees "" and sends no breadcrumb unless it is set again.
        val destinationUrl = NavigationVariables.instance.destinationUrl ?: ""
        // Clear the stored destination once it has been read
        NavigationVariables.instance.destinationUrl = ""
        if (page.isNotEmpty()) {
            // For a page of "offers", this gives the NLP source value followed by ":offers".
            val nativeLandingPage = "${SourceType.NLP.value}:$page"
            jsonObject.put(EventPropertyKey.PAGE.propertyKey, nativeLandingPage)
        }
        jsonObject.put(EventPropertyKey.PAGE_TYPE.propertyKey, PageType.NATIVE_LANDING_PAGE.pageType)
        if (sourceUrl.isNotEmpty()) {
            // The same source value is sent under both the load-location key and the
            // interaction-location key.
            jsonObject.put(EventPropertyKey.NLP_LOAD_LOCATION.propertyKey, sourceUrl)
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, sourceUrl)
            // A breadcrumb is added only when the source equals the shop page, ignoring case, and
            // a destination was stored.
            if (sourceUrl.equals(PageLocation.SHOP_PAGE.page, ignoreCase = true) && destinationUrl.isNotEmpty()) {
                val breadcrumb = "${SourceType.CATEGORY.value}:$destinationUrl"
                jsonObject.put(EventPropertyKey.CATEGORY_BREADCRUMB.propertyKey, breadcrumb)
            }
        }

        // The previous and current pages fill the navigation and sub-navigation keys separately,
        // and each is skipped when empty.
        if (previousPage.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.SITE_NAVIGATION.propertyKey, previousPage)
        }
        if (currentPage.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.SITE_SUB_NAVIGATION.propertyKey, currentPage)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.NATIVE_LANDING_PAGE_LOADS.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackPriceDropImpressions(context: Context, plpResponseWrapper: PlpListState) {
        val jsonObject = JSONObject()
        var skus = ArrayList<Any>()
        // A null productList skips the loop. Each element must be a Product, or the cast throws.
        plpResponseWrapper.plpModel.productList?.forEach { product ->
            val parsedProduct = product as Product
            // Only products that have a price-drop nudge flagged as best price add their SKU.
            if (isNotNull(parsedProduct.priceDropNudge) && parsedProduct.priceDropNudge.isBestPrice) {
                skus.add(parsedProduct.sku)
            }
        }
        jsonObject.apply {
            put(EventPropertyKey.PRODUCT_ID_LIST.propertyKey, skus)
            put(EventPropertyKey.PAGE_NO.propertyKey, plpResponseWrapper.pageNo)
        }
        // The payload is built either way, but the event is sent only when at least one SKU
        // qualified.
        if (skus.isNotEmpty()) {

            MixPanelEventTracker.trackMixPanelEvent(
                AnalyticsEvent.PLP_HAS_PRICE_DROP_IMPRESSIONS.eventString,
                jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
            )
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun trackShopCategoriesLoaded(
        page: String,
        categoryLevel: String,
        context: Context
    ) {
        val jsonObject = JSONObject()

        // An empty page or category level is left out, while the shop page type is always sent.
        if (page.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.PAGE.propertyKey, page)
        }
        jsonObject.put(EventPropertyKey.PAGE_TYPE.propertyKey, PageType.SHOP_PAGE.pageType)
        if (categoryLevel.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.CATEGORY_LEVEL.propertyKey, categoryLevel)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.SHOP_CATEGORIES_LOADS.eventString,
            jsonObject, MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }
}
