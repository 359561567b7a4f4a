/*
 * Feature switch whose only getter returns true on every call.
 */
package com.fsn.nykaa.plp2.presentation;

public abstract class FeatureFlags {
    
    public static boolean getFEATURE_ENABLED() {
        return true;
    }
}
