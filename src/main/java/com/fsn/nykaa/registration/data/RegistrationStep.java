/*
 * Lists the registration stages in declaration order, ending with allDone, and exposes them
 * through a Kotlin EnumEntries list built once.
 */
package com.fsn.nykaa.registration.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegistrationStep {
    general,
    shopAddress,
    businessProof,
    otherBusinessProof,
    allDone;

    private static final EnumEntries<RegistrationStep> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RegistrationStep> getEntries() {
        return entries;
    }
}
