/*
 * Reports the profile-delete feature as enabled; the check returns true unconditionally.
 */
package com.fsn.nykaa.profile.delete.presentation;

public abstract class ProfileDeleteFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
