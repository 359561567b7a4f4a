package com.evleno.ndn_sdk.callback;

import com.evleno.ndn_sdk.ng.events.ClickEvent;

/**
 * Receives a click on an item of a widget list.
 */
public interface EventCallback {

    void sendData(ClickEvent clickEvent, int pos);
}
