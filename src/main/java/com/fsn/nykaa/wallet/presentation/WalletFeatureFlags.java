/*
 * Exposes a compile-time constant, so isEnabled always returns true.
 */
package com.fsn.nykaa.wallet.presentation;

public abstract class WalletFeatureFlags {

    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }
}
