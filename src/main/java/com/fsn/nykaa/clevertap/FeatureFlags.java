/*
 * isEnabled always returns true; it checks no flag name or stored setting.
 */
package com.fsn.nykaa.clevertap;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
