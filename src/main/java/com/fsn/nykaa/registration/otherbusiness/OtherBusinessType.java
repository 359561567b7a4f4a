/*
 * Enumerates three business proof types and exposes them through a Kotlin EnumEntries list built
 * once when the class loads.
 */
package com.fsn.nykaa.registration.otherbusiness;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OtherBusinessType {
    SE,
    MSME,
    UA;

    private static final EnumEntries<OtherBusinessType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OtherBusinessType> getEntries() {
        return entries;
    }
}
