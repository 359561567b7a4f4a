/*
 * Sends app-level analytics events to Mixpanel: blocking and access conditions, deeplink
 * attribution, generic events, inline and full-page errors, push notification taps and
 * recommendation widget loads. Each method assembles a new JSONObject, except trackEvent, which
 * adds to the one it is given. That object goes to MixPanelEventTracker.trackMixPanelEvent with an
 * event name and a common-property type. Optional inputs are added only when non-null and
 * non-empty, so absent data is left out rather than sent as blank values. The two recommendation
 * methods use CP_WITHOUT_STORE; all others use CP_WITH_STORE.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import org.json.JSONException
import org.json.JSONObject

object AppEventTracker {

    /**
     * Like the other four methods here that take only a Context, this sends its event with an
     * empty property object.
     */
    @JvmStatic
    fun trackAddressInfoNotAvailable(context: Context) {
        val eventName = AnalyticsEvent.ADDRESS_INFO_NOT_AVAILABLE.eventString
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackSsAppVersionBlocked(context: Context) {
        val eventName = AnalyticsEvent.SS_APP_VERSION_BLOCKED.eventString
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Each attribution argument is added only when non-empty. For example, a deeplink URL plus a
     * utmSource of "sms", with every other argument empty, yields a two-key object. If all eight
     * are empty, the event is still sent with no properties.
     */
    @JvmStatic
    fun trackDeeplinkClicked(
        deeplinkUrl: String,
        utmSource: String,
        utmMedium: String,
        utmCampaign: String,
        utmContent: String,
        utmTerm: String,
        affiliateId: String,
        adId: String,
        context: Context
    ) {
        val jsonObject = JSONObject()
        if (deeplinkUrl.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.DEEPLINK_URL.propertyKey, deeplinkUrl)
        }
        if (utmSource.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.LAST_UTM_SOURCE_HIT.propertyKey, utmSource)
        }
        if (utmMedium.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.LAST_UTM_MEDIUM_HIT.propertyKey, utmMedium)
        }
        if (utmCampaign.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.LAST_UTM_CAMPAIGN_HIT.propertyKey, utmCampaign)
        }
        if (utmContent.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.LAST_UTM_CONTENT_HIT.propertyKey, utmContent)
        }
        if (utmTerm.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.LAST_UTM_TERM_HIT.propertyKey, utmTerm)
        }
        if (affiliateId.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.AFFILIATE_ID_HIT.propertyKey, affiliateId)
        }
        if (adId.isNotEmpty()) {
            jsonObject.put(EventPropertyKey.AD_ID_HIT.propertyKey, adId)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.DEEPLINK_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDishaUserBlockedToLogin(context: Context) {
        val eventName = AnalyticsEvent.DISHA_USER_BLOCKED_TO_LOGIN.eventString
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Passes a caller-built property object through unchanged, except for the help-and-support
     * click, which gets an interaction location added.
     */
    @JvmStatic
    fun trackEvent(eventName: String, jsonObject: JSONObject, context: Context) {
        // Matching is by exact string equality with the event name. The put mutates the caller's
        // JSONObject and replaces any interaction location it already held, so this event always
        // carries the homepage value followed by ":moreOptionIcon".
        if (eventName == GeneralEvent.HELP_SUPPORT_CLICK.eventString) {
            val pageLocation = PageLocation.HOMEPAGE.page
            val locationText = "$pageLocation:moreOptionIcon"
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, locationText)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun trackErrorInlineMessage(
        errorCode: Int?,
        errorMessage: String?,
        interactionLocation: String,
        context: Context
    ) {
        val jsonObject = JSONObject()
        if (errorCode != null)
            jsonObject.put(EventPropertyKey.ERROR_CODE.propertyKey, errorCode)
        if (interactionLocation.isNotEmpty())
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                interactionLocation
            )
        if (!errorMessage.isNullOrEmpty()) {
            jsonObject.put(EventPropertyKey.ERROR_MESSAGE.propertyKey, errorMessage)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.ERROR_INLINE_MESSAGE.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )

    }

    /**
     * Builds the same three optional properties as trackErrorInlineMessage but reports them as a
     * page-load error event. Unlike that method, it declares no JSONException for Java callers.
     */
    @JvmStatic
    fun trackErrorPageLoad(
        errorCode: Int?,
        errorMessage: String?,
        interactionLocation: String,
        context: Context
    ) {
        val jsonObject = JSONObject()
        if (errorCode != null) jsonObject.put(
            EventPropertyKey.ERROR_CODE.propertyKey,
            errorCode
        )
        if (interactionLocation.isNotEmpty()) jsonObject.put(
            EventPropertyKey.INTERACTION_LOCATION.propertyKey, interactionLocation
        )
        if (!errorMessage.isNullOrEmpty()) {
            jsonObject.put(EventPropertyKey.ERROR_MESSAGE.propertyKey, errorMessage)
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.ERROR_PAGE_LOADS.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Both arguments are nullable, and each is added only if non-null and non-empty.
     */
    @JvmStatic
    fun trackPushNotificationClicked(
        notificationVariable: String?,
        interactionLocation: String?,
        context: Context
    ) {
        val jsonObject = JSONObject()
        if (!notificationVariable.isNullOrEmpty()) {
            jsonObject.put(
                EventPropertyKey.PUSH_NOTIFICATION_VARIABLE_HIT.propertyKey,
                notificationVariable
            )
        }
        if (!interactionLocation.isNullOrEmpty()) {
            jsonObject.put(
                EventPropertyKey.INTERACTION_LOCATION.propertyKey,
                interactionLocation
            )
        }
        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.PUSH_NOTIFICATION_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackSsBlockedForMultipleInstances(context: Context) {
        val eventName = AnalyticsEvent.SS_BLOCKED_FOR_MULTIPLE_INSTANCES.eventString
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )

    }

    @JvmStatic
    fun trackSwitchedToDisha(context: Context) {
        val eventName = AnalyticsEvent.SWITCHED_TO_DISHA.eventString
        val jsonObject = JSONObject()
        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    fun trackProductRecommendationLoadError(
        context: Context, widgetSource: RecommendationWidgetType,
        errorCode: Int,
        errorMessage: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.RECO_WIDGET_NAME.propertyKey, widgetSource.toString())
        jsonObject.put(EventPropertyKey.ERROR_CODE.propertyKey, errorCode.toString())
        jsonObject.put(EventPropertyKey.ERROR_MESSAGE.propertyKey, errorMessage)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.PRODUCT_RECOMMENDATION_LOAD_ERROR.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }


    fun trackProductRecommendationLoad(
        context: Context,
        productCount: Int,
        widgetSource: RecommendationWidgetType
    ) {

        // The product count stays an Int, and the widget name is the type's toString(), as in the
        // error method.
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.RECO_WIDGET_PRODUCT_COUNT.propertyKey, productCount)
        jsonObject.put(EventPropertyKey.RECO_WIDGET_NAME.propertyKey, widgetSource.toString())

        // Only the widget type decides the event name. PlpBuyAgain maps to the buy-again load
        // event and MustSellSku to the must-sell load event. Cart, Home,
        // CartHealthFeatureProductsBottomSheet and any other type map to the generic
        // recommendation load event. A when used as an expression must be exhaustive, and the else
        // branch covers every type not listed.
        val eventName: String = when (widgetSource) {
            RecommendationWidgetType.Cart ->
                AnalyticsEvent.PRODUCT_RECOMMENDATION_LOAD.eventString

            RecommendationWidgetType.Home ->
                AnalyticsEvent.PRODUCT_RECOMMENDATION_LOAD.eventString
            RecommendationWidgetType.CartHealthFeatureProductsBottomSheet -> {
                AnalyticsEvent.PRODUCT_RECOMMENDATION_LOAD.eventString
            }

            RecommendationWidgetType.PlpBuyAgain ->
                AnalyticsEvent.BUY_AGAIN_LOAD.eventString

            RecommendationWidgetType.MustSellSku -> {
                AnalyticsEvent.MUST_SELL_LOAD.eventString
            }

            else -> AnalyticsEvent.PRODUCT_RECOMMENDATION_LOAD.eventString
        }

        MixPanelEventTracker.trackMixPanelEvent(
            eventName,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )

    }
}
