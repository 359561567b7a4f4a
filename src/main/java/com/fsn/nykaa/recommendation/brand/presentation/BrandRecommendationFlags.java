/*
 * Feature switch for brand recommendations; isEnabled is hard-wired to return true.
 */
package com.fsn.nykaa.recommendation.brand.presentation;

public abstract class BrandRecommendationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
