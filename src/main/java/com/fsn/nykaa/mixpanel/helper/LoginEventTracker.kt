/*
 * Builds and sends the login, signup, registration, welcome-screen and OTP analytics events. Each
 * method fills a fresh JSONObject, usually skipping any empty string argument, and hands it to
 * MixPanelEventTracker with the CP_WITH_STORE common property type. Raw page and location strings
 * go through MixPanelTrackingHelper.mapPageName and getInteractionLocationName before being
 * stored. Several events also read MixPanelTrackingHelper.isUserLoggedIn at the moment of the
 * call, and no state is kept between calls.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AuthEvent
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.PageLocation
import com.fsn.nykaa.mixpanel.constants.PageType
import com.fsn.nykaa.mixpanel.utils.MixPanelTrackingHelper
import org.json.JSONException
import org.json.JSONObject

object LoginEventTracker {

    /**
     * Parameter order here is loginType, loginPage, interactionLocation, loginLocation, which
     * differs from trackLoginSignupStart; all are Strings, so swapped arguments still compile.
     */
    @JvmStatic
    fun trackLoginProceedClicked(
        loginType: String,
        loginPage: String,
        interactionLocation: String,
        loginLocation: String,
        context: Context
    ) {
        val properties = JSONObject()

        if (loginPage.isNotEmpty()) {
            // The login page is stored as the mapped page name and the login location as the
            // mapped location name, each only when its own argument is non-empty.
            properties.put(EventPropertyKey.LOGIN_PAGE.getPropertyKey(), MixPanelTrackingHelper.mapPageName(loginPage))
        }
        if (loginLocation.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_LOCATION.getPropertyKey(), MixPanelTrackingHelper.getInteractionLocationName(loginLocation))
        }
        // The interaction location is a "page:location" string built from both mapped parts: page
        // p and location l give mapPageName(p) + ":" + getInteractionLocationName(l). It is left
        // out if either input is empty.
        if (interactionLocation.isNotEmpty() && loginPage.isNotEmpty()) {
            properties.put(
                EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                "${MixPanelTrackingHelper.mapPageName(loginPage)}:${MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)}"
            )
        }
        // Always present, holding the login state as seen when this event is sent.
        properties.put(EventPropertyKey.IS_LOGGED_IN.getPropertyKey(), MixPanelTrackingHelper.isUserLoggedIn())
        if (loginType.isNotEmpty()) {
            properties.put(EventPropertyKey.EMAIL.getPropertyKey(), loginType)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.LOGIN_PROCEED_CLICKED.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    /**
     * Adds the same page, location and combined interaction properties as
     * trackLoginProceedClicked, but no logged-in flag, and loginType goes under the LOGIN_TYPE
     * key.
     */
    @JvmStatic
    fun trackLoginSignupStart(
        loginPage: String,
        loginLocation: String,
        interactionLocation: String,
        loginType: String,
        context: Context
    ) {
        val properties = JSONObject()

        if (loginPage.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_PAGE.getPropertyKey(), MixPanelTrackingHelper.mapPageName(loginPage))
        }
        if (loginLocation.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_LOCATION.getPropertyKey(), MixPanelTrackingHelper.getInteractionLocationName(loginLocation))
        }
        if (interactionLocation.isNotEmpty() && loginPage.isNotEmpty()) {
            properties.put(
                EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                "${MixPanelTrackingHelper.mapPageName(loginPage)}:${MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)}"
            )
        }
        if (loginType.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_TYPE.getPropertyKey(), loginType)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.LOGIN_SIGNUP_START.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun trackRegistrationComplete(loginType: String, context: Context) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.IS_LOGGED_IN.getPropertyKey(), MixPanelTrackingHelper.isUserLoggedIn())
        if (loginType.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_TYPE.getPropertyKey(), loginType)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.REGISTRATION_COMPLETE.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun trackSuccessfulLogin(loginType: String, context: Context) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.IS_LOGGED_IN.getPropertyKey(), MixPanelTrackingHelper.isUserLoggedIn())
        if (loginType.isNotEmpty()) {
            properties.put(EventPropertyKey.LOGIN_TYPE.getPropertyKey(), loginType)
        }

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.SUCCESSFUL_LOGIN.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    @JvmStatic
    fun trackWelcomeScreen(loadLocation: String, interactionLocation: String, context: Context) {
        val properties = JSONObject()

        // Page and page type are fixed welcome-screen constants, whatever the caller passes.
        properties.put(EventPropertyKey.PAGE.getPropertyKey(), PageLocation.WELCOME_SCREEN.getPage())
        properties.put(EventPropertyKey.PAGE_TYPE.getPropertyKey(), PageType.WELCOME_PAGE.getPageType())

        // When both inputs are non-empty, the same "page:location" string is stored under the
        // load-location key and again under the interaction-location key below; if either input is
        // empty, neither key is set.
        if (loadLocation.isNotEmpty() && interactionLocation.isNotEmpty()) {
            properties.put(
                EventPropertyKey.WELCOME_SCREEN_LOAD_LOCATION.getPropertyKey(),
                "${MixPanelTrackingHelper.mapPageName(loadLocation)}:${MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)}"
            )
        }
        if (loadLocation.isNotEmpty() && interactionLocation.isNotEmpty()) {
            properties.put(
                EventPropertyKey.INTERACTION_LOCATION.getPropertyKey(),
                "${MixPanelTrackingHelper.mapPageName(loadLocation)}:${MixPanelTrackingHelper.getInteractionLocationName(interactionLocation)}"
            )
        }
        properties.put(EventPropertyKey.IS_LOGGED_IN.getPropertyKey(), MixPanelTrackingHelper.isUserLoggedIn())

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.WELCOME_SCREEN.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }

    fun trackLoginOtpSent(loginType: String, context: Context) {
        val properties = JSONObject()
        properties.put(EventPropertyKey.LOGIN_TYPE.getPropertyKey(), loginType)

        MixPanelEventTracker.trackMixPanelEvent(
            AuthEvent.LOGIN_OTP_SENT.getEventString(),
            properties,
            MixPanelConstants.CommonPropertyType.CP_WITH_STORE,
            context
        )
    }
}
