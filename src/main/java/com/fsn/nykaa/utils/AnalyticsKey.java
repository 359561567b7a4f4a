/*
 * Analytics keys whose constant names are reused as text. For utm_source, getServerEventValue
 * gives "App:utm_source" and getServerParamValue gives "nykaa.app.utm_source".
 */
package com.fsn.nykaa.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsKey {
    PaymentDetails,
    Advertising_Id,
    utm_source,
    sitenavigation,
    sitesubnavigation,
    utm_campaign,
    utm_medium,
    transaction_id,
    Deeplink;

    /**
     * Kotlin-style entries list built once from values(), returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getServerEventValue() {
        return "App:" + name();
    }

    public String getServerParamValue() {
        return "nykaa.app." + name();
    }

    public static EnumEntries<AnalyticsKey> getEntries() {
        return $ENTRIES;
    }
}
