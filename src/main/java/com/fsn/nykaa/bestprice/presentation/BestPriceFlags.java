/*
 * Feature switch that reports best price as enabled unconditionally.
 */
package com.fsn.nykaa.bestprice.presentation;

public abstract class BestPriceFlags {

    public static boolean isBestPriceEnabled() {
        return true;
    }
}
