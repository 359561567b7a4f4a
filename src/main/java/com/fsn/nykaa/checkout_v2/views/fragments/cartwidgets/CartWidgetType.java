/*
 * Four cart widget kinds. getEntries returns a Kotlin entries list built once from values().
 */
package com.fsn.nykaa.checkout_v2.views.fragments.cartwidgets;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CartWidgetType {
    SIZE,
    SHADE,
    NORMAL,
    NOTIFY_ME;

    private static final EnumEntries<CartWidgetType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CartWidgetType> getEntries() {
        return entries;
    }
}
