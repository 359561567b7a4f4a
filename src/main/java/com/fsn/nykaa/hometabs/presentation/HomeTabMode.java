/*
 * Three home-tab modes, each carrying a fixed integer from 1 to 3, read through getValue.
 */
package com.fsn.nykaa.hometabs.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeTabMode {
    AlphabeticSearch(1),
    BrandsList(2),
    BrandsRecommendation(3);

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    public final int getValue() {
        return this.value;
    }

    private HomeTabMode(int value) {
        this.value = value;
    }

    public static EnumEntries<HomeTabMode> getEntries() {
        return $ENTRIES;
    }
}
