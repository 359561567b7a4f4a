/*
 * Each method builds a JSONObject of click or page properties and sends it to
 * MixPanelEventTracker.trackMixPanelEvent with the CP_WITHOUT_STORE common-property type. Event
 * names are read from the event property rather than eventString, and nothing is stored between
 * calls.
 */
package com.fsn.nykaa.mixpanel.helper

import android.content.Context
import com.fsn.mixpanel.MixPanelConstants
import com.fsn.mixpanel.MixPanelEventTracker
import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.constants.ClickSource
import com.fsn.nykaa.mixpanel.constants.EventPropertyKey
import com.fsn.nykaa.mixpanel.constants.NavigationEvent
import com.fsn.nykaa.mixpanel.constants.PageLocation
import org.json.JSONObject

/**
 * Handles tracking of navigation and tab interaction events.
 */
object NavigationEventTracker {

    @JvmStatic
    fun trackBottomNavClick(pageClicked: String, context: Context) {
        val json = JSONObject()
        json.put(EventPropertyKey.TAB_CLICKED.propertyKey, pageClicked)
        MixPanelEventTracker.trackMixPanelEvent(
            NavigationEvent.BOTTOM_NAV_CLICK.event,
            json,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }

    /**
     * Position and sequence are stored as Ints alongside the clicked value; this method does not
     * check their range or how they relate.
     */
    @JvmStatic
    fun trackGuideClicked(context: Context, value: String, position: Int, seq: Int) {
        val json = JSONObject()
        json.put(EventPropertyKey.GUIDE_CLICK_VALUE.propertyKey, value)
        json.put(EventPropertyKey.GUIDE_CLICK_POSITION.propertyKey, position)
        json.put(EventPropertyKey.GUIDE_CLICKED_SEQ.propertyKey, seq)
        MixPanelEventTracker.trackMixPanelEvent(
            AnalyticsEvent.GUIDE_CLICKED.event,
            json,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }

    /**
     * Takes no argument besides Context, so every call sends identical properties. The brand page
     * value goes under both the page and page-type keys, and the bottom-nav brand tab click source
     * goes under the interaction location.
     */
    @JvmStatic
    fun trackBrandPageLoad(context: Context) {
        val json = JSONObject()
        json.put(EventPropertyKey.PAGE.propertyKey, PageLocation.BRAND_PAGE.page)
        json.put(EventPropertyKey.PAGE_TYPE.propertyKey, PageLocation.BRAND_PAGE.page)
        json.put(EventPropertyKey.INTERACTION_LOCATION.propertyKey, ClickSource.BOTTOM_NAV_BRAND_TAB)
        MixPanelEventTracker.trackMixPanelEvent(
            NavigationEvent.BRAND_PAGE_LOAD.event,
            json,
            MixPanelConstants.CommonPropertyType.CP_WITHOUT_STORE,
            context
        )
    }

}
