/*
 * Enumerates four cart operations and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package com.fsn.nykaa.cart2.main.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CartAction {
    CART_ADD,
    CART_UPDATE,
    CART_REMOVE,
    CART_REFRESH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CartAction> getEntries() {
        return $ENTRIES;
    }
}
