/*
 * Declares an empty abstract base type with no members.
 */
package com.evleno.ndn_sdk.view.widgets;

public abstract class NdnWidgetBase {
}
