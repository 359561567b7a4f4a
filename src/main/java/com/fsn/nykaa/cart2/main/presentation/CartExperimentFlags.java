/*
 * Experiment flag check that, as written, always reports the cart experiment as enabled.
 */
package com.fsn.nykaa.cart2.main.presentation;

public abstract class CartExperimentFlags {
    public static boolean isCartExperimentEnabled()
    {
        return true;
    }
}
