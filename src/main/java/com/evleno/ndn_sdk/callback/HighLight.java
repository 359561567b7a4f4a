package com.evleno.ndn_sdk.callback;

import com.evleno.ndn_sdk.ng.events.ClickEvent;

/**
 * Told which item of a list to highlight.
 */
public interface HighLight {

    void setHighLight(ClickEvent clickEvent, int position);
}
