/*
 * Feature switch whose isEnabled returns true unconditionally, so loyalty stays on.
 */
package com.fsn.nykaa.loyalty.presentation;

public abstract class LoyaltyFeature {
    public static boolean isEnabled() {
        return true;
    }
}
