/*
 * Lists four date range kinds and exposes them as a Kotlin EnumEntries list, built once from
 * values().
 */
package com.fsn.nykaa.common.domain.usecase;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateRangeType {
    CurrentMonth,
    CurrentMonthDateRange,
    DD_MMM_YYY,
    DD_MMM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DateRangeType> getEntries() {
        return $ENTRIES;
    }
}
