/*
 * Gates the offer nudges feature; isEnabled returns true unconditionally.
 */
package com.fsn.nykaa.offernudges.presentation;

public abstract class OfferNudgesFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
