package com.fsn.nykaa.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum representing different slide directions.
 */
public enum SlideDirection {
    TOP_TO_BOTTOM,  // Slide from top to bottom
    BOTTOM_TO_TOP,  // Slide from bottom to top
    LEFT_TO_RIGHT,  // Slide from left to right
    RIGHT_TO_LEFT;  // Slide from right to left

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SlideDirection> getEntries() {
        return $ENTRIES;
    }
}
