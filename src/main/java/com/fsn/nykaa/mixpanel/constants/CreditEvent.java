/*
 * Lists the credit-flow event names; each constant stores one string, returned unchanged by both
 * getEvent and getEventString, and getEntries gives all three in declaration order.
 */
package com.fsn.nykaa.mixpanel.constants;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CreditEvent{
    CREDIT_LANDING_PAGE_LOADED("credit_landing_page_loaded"),
    CREDIT_BUTTON_CLICKED("credit_button_clicked"),
    GET_CREDIT_NOW("get_credit_now");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String event;

    CreditEvent(String eventString) {
        this.event=eventString;
    }

    public final String getEvent(){ return event; }
    public final String getEventString(){ return event; }
    public static EnumEntries<CreditEvent> getEntries(){ return $ENTRIES; }
}
