/*
 * Coupon feature switch: isEnabled always returns true, so every check passes.
 */
package com.fsn.nykaa.cart2.coupons.presentation;

public abstract class CouponsFeatures {

    public static boolean isEnabled() {
        return true;
    }
}
