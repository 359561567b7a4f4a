/*
 * Event names for product listing, sorting, filtering and recommendation view-all pages; each
 * constant's string is returned by both getEvent and getEventString. The first five strings equal
 * those of the matching AnalyticsEvent constants, so both enums record the same names.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ListingEvent{

    CATEGORY_LISTING_EVENTS("category_listing_loads"),
    SEARCH_LISTING_LOADS("search_listing_loads"),
    SORT_APPLIED("sort_applied"),
    FILTER_APPLIED("filter_applied"),
    GUIDE_CLICKED("guide_clicked"),
    RECO_VIEW_ALL_LOAD("reco_view_all_loads"),
    CART_RECO_VIEW_ALL_LOAD("cart_reco_view_all_loads");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String event;
    ListingEvent(String eventString) {
        this.event=eventString;
    }
    public final String getEvent(){
        return event;
    }
    public final String getEventString(){return event;}
    public static EnumEntries<ListingEvent> getEntries(){return $ENTRIES;}

}
