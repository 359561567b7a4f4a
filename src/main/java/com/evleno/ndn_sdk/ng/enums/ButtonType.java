/*
 * Tells a ClickEvent whether the tapped button was a filter or a tab.
 */
package com.evleno.ndn_sdk.ng.enums;

public enum ButtonType {
    FILTER, TAB
}
