/*
 * Records account and session events to Mixpanel: customer-care calls, each step of the
 * delete-account flow, logout completion and notification center opens. Every method builds a
 * fresh JSONObject of event-specific properties, which may be empty. It hands that object to
 * MixPanelEventTracker.trackMixPanelEvent along with an AuthEvent or GeneralEvent name, the
 * CP_WITH_STORE common-property type and the caller's Context. No state is kept between calls, and
 * the methods need no particular order.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AuthEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.GeneralEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import org.json.JSONObject

object AccountEventTracker {

    @JvmStatic
    fun trackCallCustomerCareClicked(context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.CALL_CUSTOMER_CARE_CLICKED.eventString,
            JSONObject(),
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE, context
        )
    }

    @JvmStatic
    fun trackDeleteAccountClicked(reason: String, context: Context) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.SELECTED_REASON_TO_DELETE.propertyKey, reason)
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.DELETE_ACCOUNT_CLICKED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDeleteAccountOpened(context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.DELETE_ACCOUNT_OPENED.eventString,
            JSONObject(),
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDeleteAccountOtpVerified(context: Context) {
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.DELETE_ACCOUNT_OTP_VERIFIED.eventString,
            JSONObject(),
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackDeleteAccountProceeded(nudgeMessage: String, context: Context) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.DISCOURAGE_MESSAGE_SHOWN.propertyKey, nudgeMessage)
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.DELETE_ACCOUNT_PROCEEDED.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * isLogoutFromAll is a String and is stored as given under the logout-type key; no boolean
     * conversion happens here.
     */
    @JvmStatic
    fun trackLogoutComplete(isLogoutFromAll: String, context: Context) {
        val jsonObject = JSONObject()
        jsonObject.put(EventPropertyKey.LOGOUT_TYPE.propertyKey, isLogoutFromAll)
        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.LOGOUT_COMPLETE.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackNotificationCenterLoad(interactionLocation: String, context: Context) {
        val jsonObject = JSONObject()
        // The page is picked case-insensitively, so "home" or "HOME" yield the homepage value and
        // anything else yields the other-pages value.
        val pageLocation: String = if (interactionLocation.equals(
                "Home",
                ignoreCase = true
            )
        ) PageLocation.HOMEPAGE.page else PageLocation.OTHER_PAGES.page

        // This check is case-sensitive, unlike the one above. "Home" sends the homepage value plus
        // ":moreOptionIcon". "home" falls to the else branch and sends the bare homepage value.
        // "Cart" sends the other-pages value.
        if (interactionLocation == "Home") {
            val locationText =
                PageLocation.HOMEPAGE.page + ":moreOptionIcon"
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, locationText)
        } else {
            jsonObject.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, pageLocation)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            GeneralEvent.NOTIFICATION_CENTER_LOAD.eventString,
            jsonObject,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

}
