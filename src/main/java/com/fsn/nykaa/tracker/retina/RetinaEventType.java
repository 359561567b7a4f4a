/*
 * Lists five Retina event kinds. getEntries returns a single EnumEntries list, built once from
 * values(), that gives a Kotlin-style entries view.
 */
package com.fsn.nykaa.tracker.retina;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RetinaEventType {
    load, click, system, impression, order_created;

    private static final EnumEntries<RetinaEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RetinaEventType> getEntries() {
        return $ENTRIES;
    }
}
