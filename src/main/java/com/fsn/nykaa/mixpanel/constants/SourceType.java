/*
 * Values describing where an item came from or what kind it is, plus a currency code; each
 * constant's string is returned by getEvent and getValue alike.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    TOP("top"),
    BOTTOM("bottom"),
    POST("post"),
    DEEPLINK("deeplink"),
    BRAND("brand"),
    NLP("nlp"),
    CATEGORY("category"),
    PUSH_NOTIFICATION("pushNotification"),
    /**
     * NA records the uppercase "NA", and WIDGET_TYPE records "widgetPage" rather than its own
     * name, so callers must compare against these exact strings.
     */
    NA ("NA"),
    BANNER ("banner"),
    WIDGET_TYPE ("widgetPage"),
    WIDGET ("widget"),
    TYPE("type"),
    // this is for currency
    INR("INR");


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final  String event;

    SourceType(String event){
        this.event = event;
    }

    public final String getEvent(){
        return event;
    }

    public final String getValue(){
        return event;
    }

    public static EnumEntries<SourceType> getEntries(){
        return $ENTRIES;
    }
}
