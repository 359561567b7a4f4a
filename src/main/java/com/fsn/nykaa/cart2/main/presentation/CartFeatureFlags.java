/*
 * Feature flag check that always returns true for the cart revamp.
 */
package com.fsn.nykaa.cart2.main.presentation;

public abstract class CartFeatureFlags {
    public static boolean isCartRevampEnabled() {
        return true;
    }
}
