/*
 * Three navigation event names; each constant stores its string for getEvent and getEventString.
 * BANNER_CLICKED records "banner_clicked", the same string as AnalyticsEvent.BANNER_CLICKED, so
 * the data cannot tell which enum produced it.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationEvent{
    BOTTOM_NAV_CLICK("bottom_nav_click"),
    BANNER_CLICKED("banner_clicked"),
    BRAND_PAGE_LOAD("brand_page_loads");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String event;
    NavigationEvent(String eventString) {
        this.event=eventString;
    }
    public final String getEvent(){return event;}
    public final String getEventString(){return event;}
    public static EnumEntries<NavigationEvent> getEntries(){return $ENTRIES;}
}
