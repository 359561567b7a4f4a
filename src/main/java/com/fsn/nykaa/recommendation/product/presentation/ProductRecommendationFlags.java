/*
 * Feature switch for product recommendations; isEnabled is hard-wired to return true.
 */
package com.fsn.nykaa.recommendation.product.presentation;

public abstract class ProductRecommendationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
